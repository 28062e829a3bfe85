// Stand-in for lifecycle's MutableLiveData under its optimised name.
package androidx.lifecycle;

public class a0_2 extends y_2 {
}
