// Stand-in for MVPArms' app manager (not served on Maven Central): the presenters only receive it.
package com.jess.arms.b;

public class c_2 {
}
