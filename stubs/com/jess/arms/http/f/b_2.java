// Stand-in for MVPArms' image loader (not served on Maven Central): the presenters only receive it.
package com.jess.arms.http.f;

public class b_2 {
}
