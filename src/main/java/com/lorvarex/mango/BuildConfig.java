package com.lorvarex.mango;

public final class BuildConfig {
}
