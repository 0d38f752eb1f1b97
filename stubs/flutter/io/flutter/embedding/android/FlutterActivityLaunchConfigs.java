/* Stand-in for the Flutter embedding (io.flutter, not served by a registry): no Dart VM or renderer runs here. */
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode {
        opaque,
        transparent
    }
}
