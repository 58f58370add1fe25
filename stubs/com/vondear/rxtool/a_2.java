// Stand-in for RxTool's activity-start helper under its obfuscated name (same as RxActivityTool).
package com.vondear.rxtool;

public class a_2 extends RxActivityTool {
}
