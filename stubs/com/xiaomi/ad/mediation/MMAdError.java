package com.xiaomi.ad.mediation;

/** Stand-in for the Xiaomi ad SDK's error. */
public class MMAdError {
    public String errorMessage;
}
