/*
 * Declares an Android activity whose behavior comes entirely from the inherited FlutterActivity,
 * unchanged.
 */
package com.example.android_powerball_statistics;

import io.flutter.embedding.android.FlutterActivity;

public final class MainActivity extends FlutterActivity {}
