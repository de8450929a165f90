package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for the reward that a watched reward video grants. */
public class MMAdReward {
}
