// Stand-in for Flutter's FlutterActivity so the app's code compiles and runs; not the real Flutter embedding.
package io.flutter.embedding.android;

public class FlutterActivity extends android.app.Activity {}
