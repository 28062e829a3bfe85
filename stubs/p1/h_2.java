// Stands in for the Pangle video proxy's task builder (kind 0): c the handler, d the accepted socket, e the settings.
package p1;

public class h_2 {
    public final int a;
    public Object c;
    public java.net.Socket d;
    public Object e;

    public h_2(int kind) {
        this.a = kind;
    }
}
