/*
 * Each tick call reads the block states at method_24515 and the one above. When either is
 * field_9983, field_10597 or field_16492, or method_6101 is true, it drives key bindings from
 * pitch. Below -20 it presses field_1903; above 20 it releases that and presses field_1832 only
 * for field_16492. forcedJump and forcedShift record which presses this class made, so
 * releaseForcedKeys undoes only those. Every early exit and the -20 to 20 band call it.
 */
package com.example.wasdmod.client.tweak;

import com.example.wasdmod.client.config.TweakState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class SmartLadderTweak {
    private static boolean forcedJump = false;
    private static boolean forcedShift = false;

    public static void tick(class_310 client) {
        // Runs releaseForcedKeys even when client itself is null; that method then only clears the
        // flags.
        if (client == null || client.field_1724 == null || client.field_1687 == null || client.field_1690 == null) {
            releaseForcedKeys(client);
            return;
        }
        if (!TweakState.smartLadderEnabled) {
            releaseForcedKeys(client);
            return;
        }
        if (client.field_1755 != null) {
            releaseForcedKeys(client);
            return;
        }
        // Stops only when method_68878 and method_31549().field_7479 are both true.
        if (client.field_1724.method_68878() && client.field_1724.method_31549().field_7479) {
            releaseForcedKeys(client);
            return;
        }

        class_2338 pos = client.field_1724.method_24515();
        class_2680 feetState = client.field_1687.method_8320(pos);
        class_2680 bodyState = client.field_1687.method_8320(pos.method_10084());

        boolean onLadderOrVine = feetState.method_27852(class_2246.field_9983) || bodyState.method_27852(class_2246.field_9983)
                || feetState.method_27852(class_2246.field_10597) || bodyState.method_27852(class_2246.field_10597);

        boolean onScaffolding = feetState.method_27852(class_2246.field_16492) || bodyState.method_27852(class_2246.field_16492);

        boolean onClimbable = onLadderOrVine || onScaffolding || client.field_1724.method_6101();
        if (!onClimbable) {
            releaseForcedKeys(client);
            return;
        }

        float pitch = client.field_1724.method_36455();
        if (pitch < -20) {
            // Presses only a key that is not already down, so a key the user holds is never marked
            // forcedJump or released by this class.
            if (!client.field_1690.field_1903.method_1434()) {
                client.field_1690.field_1903.method_23481(true);
                forcedJump = true;
            }
            if (forcedShift) {
                client.field_1690.field_1832.method_23481(false);
                forcedShift = false;
            }
            return;
        }

        if (pitch > 20) {
            if (forcedJump) {
                client.field_1690.field_1903.method_23481(false);
                forcedJump = false;
            }
            // A forcedShift from an earlier field_16492 tick is dropped once only ladder or vine
            // states remain.
            if (onScaffolding) {
                if (!client.field_1690.field_1832.method_1434()) {
                    client.field_1690.field_1832.method_23481(true);
                    forcedShift = true;
                }
            } else if (forcedShift) {
                client.field_1690.field_1832.method_23481(false);
                forcedShift = false;
            }
            return;
        }

        // Pitch from -20 to 20 inclusive reaches here and releases both forced keys.
        releaseForcedKeys(client);
    }

    private static void releaseForcedKeys(class_310 client) {
        if (client == null || client.field_1690 == null) {
            forcedJump = false;
            forcedShift = false;
            return;
        }
        if (forcedJump) {
            client.field_1690.field_1903.method_23481(false);
            forcedJump = false;
        }
        if (forcedShift) {
            client.field_1690.field_1832.method_23481(false);
            forcedShift = false;
        }
    }
}
