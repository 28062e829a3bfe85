// Stands in for the Pangle video proxy's request handler (androidx.activity.d_2 kind 15 only holds it).
package b2;

public class a_2 {
}
