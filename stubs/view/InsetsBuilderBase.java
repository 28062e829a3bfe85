// Stand-in for core's WindowInsetsCompat.BuilderImpl.
package view;

public class InsetsBuilderBase {
}
