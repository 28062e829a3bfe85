// Stands in for an ad SDK's dialog holder: a(d) shows the dialog it holds.
package c3;

public abstract class m_2 {
    public Object d;

    public abstract void a(Object dialog);
}
