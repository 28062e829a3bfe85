// Stand-in for core's WindowInsetsCompat.BuilderImpl30.
package view;

public class InsetsBuilderApi30 extends InsetsBuilderApi29 {
}
