// Stand-in for MPAndroidChart 2.2.x (not served by any registry here): the chart legend (only switched on or off here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
