// Stand-in for core's WindowInsetsCompat.BuilderImpl20.
package view;

/**
 * Empty in this stub, unlike core's BuilderImpl, which builds insets.
 */
public class InsetsBuilderApi20 extends InsetsBuilderBase {
}
