// Stands in for an ad adapter task: h() runs it.
package m5;

public interface w_2 {
    void h();
}
