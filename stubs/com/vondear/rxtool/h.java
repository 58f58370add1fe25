// Stand-in for RxTool's device-info helper under its obfuscated name (same as RxDeviceTool).
package com.vondear.rxtool;

public class h extends RxDeviceTool {
}
