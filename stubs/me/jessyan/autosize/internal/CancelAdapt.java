// Stand-in for AutoSize's marker (not served on Maven Central): a screen that opts out of size adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
