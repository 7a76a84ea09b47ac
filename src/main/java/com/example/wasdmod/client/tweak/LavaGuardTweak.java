/*
 * Each tick call runs a guard over field_1724's walking. When the movement keys give a direction
 * and a class_3486.field_15518 fluid lies a few blocks below a point 0.31 ahead, it zeroes
 * horizontal velocity, calls method_5728(false), and keeps field_1832 pressed with
 * method_5660(true). That hold lasts until jump, a fresh physical shift press, a class_1747 or
 * field_8705 item in either hand, or a failed readiness check releases it through
 * stopLavaGuardHold. Three static flags carry state between calls. tick returns true on each tick
 * the hold is applied.
 */
package com.example.wasdmod.client.tweak;

import com.example.wasdmod.client.config.TweakState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3675;
import net.minecraft.class_638;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class LavaGuardTweak {
    private static boolean lavaGuardActive = false; // true while we forcibly hold the shift at the lava edge
    /**
     * Set whenever tick presses field_1832 itself; it is cleared only in stopLavaGuardHold, so a
     * set flag means a release is still owed.
     */
    private static boolean lavaGuardForcingShift = false;
    /**
     * Last tick's reading of the physical shift keys; comparing against it turns a held key into
     * one just-pressed edge.
     */
    private static boolean lastPhysicalShiftDown = false;

    // Returns true if Lava Guard is blocking this tick.
    public static boolean tick(class_310 client) {
        // Both checks run first because the helpers below dereference field_1724 without testing
        // it.
        if (client.field_1724 == null) return false;
        if (client.field_1687 == null) return false;

        boolean blockedByLavaGuard = false;
        class_243 moveDir = getMovementDirection(client);
        boolean physicalShiftDown = isPhysicalShiftDown(client);
        boolean physicalShiftJustPressed = physicalShiftDown && !lastPhysicalShiftDown;
        // Updated on every tick that passes the null checks, even while a block is held, so one
        // press is never reported as an edge twice.
        lastPhysicalShiftDown = physicalShiftDown;

        boolean holdingBlockOrWater = isHoldingBlockOrWater(client);

        if (holdingBlockOrWater) {
            // When holding blocks/water: release any active lava guard immediately and do not trigger it
            if (lavaGuardForcingShift || lavaGuardActive) {
                stopLavaGuardHold(client);
            }
        } else {
            // Re-applies the forced press at the start of each tick that owns it, before the
            // release checks below can drop it.
            if (lavaGuardForcingShift) {
                client.field_1690.field_1832.method_23481(true);
                client.field_1724.method_5660(true);
            }

            // Pressing jump releases our own guard.
            if (lavaGuardActive && client.field_1690.field_1903.method_1434()) {
                stopLavaGuardHold(client);
            }

            // Only a new press counts: a shift key already held when the guard triggered does not
            // release it, because physicalShiftJustPressed needs the key to have been up on the
            // previous tick.
            if (lavaGuardActive && physicalShiftJustPressed) {
                stopLavaGuardHold(client);
            }

            // A null moveDir, from no keys or opposite keys, makes this false; then any active
            // hold is released in the else branch below.
            boolean lavaGuardReady = TweakState.lavaGuardEnabled
                    && moveDir != null
                    && client.field_1724.method_24828()
                    && !client.field_1724.method_68878()
                    && !client.field_1724.method_31549().field_7479;

            if (lavaGuardReady) {
                // Trigger a fresh lava-edge guard only when no hold is active.
                if (!lavaGuardActive && shouldBlockLavaStep(client.field_1724.method_19538(), moveDir)) {
                    // Keeps the vertical component field_1351 and zeroes X and Z, stopping the
                    // step already under way.
                    client.field_1724.method_18800(0, client.field_1724.method_18798().field_1351, 0);
                    client.field_1724.method_5728(false);
                    client.field_1690.field_1832.method_23481(true);
                    client.field_1724.method_5660(true);
                    lavaGuardForcingShift = true;
                    blockedByLavaGuard = true;
                    lavaGuardActive = true;
                    client.field_1724.method_7353(class_2561.method_43470("Lava Guard triggered"), true);
                } else if (lavaGuardActive) {
                    // Keep the existing lava-edge hold regardless of current direction.
                    client.field_1690.field_1832.method_23481(true);
                    client.field_1724.method_5660(true);
                    lavaGuardForcingShift = true;
                    blockedByLavaGuard = true;
                }
            } else if (lavaGuardForcingShift || lavaGuardActive) {
                stopLavaGuardHold(client);
            }
        }

        return blockedByLavaGuard;
    }

    // Returns true if there is lava below the point slightly in front of the player
    private static boolean shouldBlockLavaStep(class_243 playerPos, class_243 moveDir) {
        // Reads the level through class_310.method_1551() rather than the caller's client, and
        // gives false when its field_1687 is null.
        class_638 world = class_310.method_1551().field_1687;
        if (world == null) return false;

        class_243 dir = moveDir.method_1029();
        // Example with dir (1,0,0): at player X 10.5 the probe X is 10.81, still the same block
        // column; at X 10.8 it is 11.11, the next column.
        double checkDistance = 0.31; // edge-only trigger
        double checkX = playerPos.field_1352 + dir.field_1352 * checkDistance;
        double checkZ = playerPos.field_1350 + dir.field_1350 * checkDistance;

        double feetY = playerPos.field_1351;
        // Subtracting 0.1 before flooring starts at the block under the feet: feet at Y 64.0 give
        // startY 63.
        int startY = (int) Math.floor(feetY - 0.1);

        // Look up to 4 blocks further down for lava.
        for (int y = startY; y >= startY - 4; y--) {
            class_2338 pos = class_2338.method_49637(checkX, y, checkZ);
            class_3610 fluid = world.method_8316(pos);
            if (fluid.method_15767(class_3486.field_15518)) {
                return true;
            }
        }
        return false;
    }

    /**
     * After this both flags are false, so a new hold needs shouldBlockLavaStep to match again.
     */
    private static void stopLavaGuardHold(class_310 client) {
        client.field_1690.field_1832.method_23481(false);
        client.field_1724.method_5660(false);
        lavaGuardForcingShift = false;
        lavaGuardActive = false;
    }

    private static boolean isPhysicalShiftDown(class_310 client) {
        // Reads GLFW key state from the window handle, not the key binding, so presses forced
        // through method_23481 are not seen here; only this lets a real shift press end the hold.
        long window = client.method_22683().method_4490();
        boolean leftShift = class_3675.method_15987(window, GLFW.GLFW_KEY_LEFT_SHIFT);
        boolean rightShift = class_3675.method_15987(window, GLFW.GLFW_KEY_RIGHT_SHIFT);
        return leftShift || rightShift;
    }

    private static boolean isHoldingBlockOrWater(class_310 client) {
        class_1792 mainItem = client.field_1724.method_6047().method_7909();
        class_1792 offItem = client.field_1724.method_6079().method_7909();
        // Either hand counts; an off-hand item suppresses the guard the same as a main-hand one.
        boolean mainIsBlock = mainItem instanceof class_1747;
        boolean offIsBlock = offItem instanceof class_1747;
        boolean mainIsWaterBucket = mainItem == class_1802.field_8705;
        boolean offIsWaterBucket = offItem == class_1802.field_8705;
        return mainIsBlock || offIsBlock || mainIsWaterBucket || offIsWaterBucket;
    }

    private static class_243 getMovementDirection(class_310 client) {
        double forward = 0;
        double strafe = 0;
        if (client.field_1690.field_1894.method_1434()) {
            forward += 1.0;
        }
        if (client.field_1690.field_1881.method_1434()) {
            forward -= 1.0;
        }
        if (client.field_1690.field_1913.method_1434()) {
            strafe += 1.0;
        }
        if (client.field_1690.field_1849.method_1434()) {
            strafe -= 1.0;
        }

        // Forward with back, or both strafe keys, cancel to zero and also give null.
        if (forward == 0 && strafe == 0) return null;

        float yaw = client.field_1724.method_36454();
        double radians = Math.toRadians(yaw);
        double sin = Math.sin(radians);
        double cos = Math.cos(radians);

        // Rotates the key vector by yaw: at yaw 0 forward gives (0,0,1); at yaw 90, sin 1 and cos
        // 0 give (-1,0,0).
        double x = -sin * forward + cos * strafe;
        double z = cos * forward + sin * strafe;
        class_243 dir = new class_243(x, 0, z);
        if (dir.method_1027() == 0) return null;
        return dir.method_1029();
    }
}
