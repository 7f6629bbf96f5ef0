/*
 * Chooses between the sub and view figures that the reward screens show.
 */
package dev.brasano.sub4subpaid.user_reward;

import java.io.Serializable;

public enum RewardType implements Serializable {
    Sub, View
}
