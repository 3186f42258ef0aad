// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here serves: the chart's legend; the stand-in draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
