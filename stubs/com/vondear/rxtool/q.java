// Stand-in for RxTool's shared-preferences helper under its obfuscated name (same as RxSPTool).
package com.vondear.rxtool;

public class q extends RxSPTool {
}
