// Stand-in for RxTool's app-info helper under its obfuscated name (same as RxAppTool).
package com.vondear.rxtool;

public class c_2 extends RxAppTool {
}
