// Stand-in for MVPArms' app component under its plain name (same as com.jess.arms.a.a.a_2).
package com.jess.arms.di.component;

import com.jess.arms.a.a.a_2;

public interface AppComponent extends a_2 {
}
