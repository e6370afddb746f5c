/*
 * Configures a hellocharts LineChartView as a horizontally scrollable temperature curve built from
 * fixed sample data. initLineChartView pairs each xDate label with the temps value at the same
 * index and adds Y labels for 32 through 42. It then styles a single cubic filled line and
 * attaches top and left axes. Finally it sets the viewport so only part of the X range shows at
 * once.
 */
package com.telravex.tempsteward.widget;

import android.graphics.Color;

import com.telravex.tempsteward.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class HelloLineChartView {
    LineChartView lineChartView;
    /**
     * xDate and temps are matched by index: point i sits at X i under label xDate[i], so 39.3
     * plots at X 7 under 9:30.
     */
    String[] xDate = {"6:00", "6:30", "7:00", "7:30", "8:00", "8:30", "9:00", "9:30", "10:00", "10:30"};  //X轴的标注
    float[] temps = {36.1f, 36.0f, 36.8f, 37.8f, 38.0f, 37.8f, 37.9f, 39.3f, 38.5f, 38.0f};//图表的数据点
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    private List<AxisValue> mAxisYValues = new ArrayList<AxisValue>();
    private List<PointValue> mPointValues = new ArrayList<PointValue>();

    private void initLineChartView() {
        for (int i = 0; i < xDate.length; i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(xDate[i]));
        }
        // A float counter gives 11 labels, 32 to 42, one per whole degree; the (int) cast drops
        // the .0, so a label reads 32, not 32.0.
        for (float i = 32; i <= 42; i++) {
            mAxisYValues.add(new AxisValue(i).setLabel((int) i + ""));
        }
        for (int i = 0; i < temps.length; i++) {
            // Point labels append the degree sign to the float's string form, e.g. 36.1f becomes
            // 36.1℃.
            mPointValues.add(new PointValue(i, temps[i]).setLabel(temps[i] + "℃"));

        }

        //折线的大小，颜色，形状等
        lineChartView.setInteractive(true);
        lineChartView.setZoomType(ZoomType.HORIZONTAL);   //缩放类型，水平
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChartView.setHorizontalScrollBarEnabled(true);

        Line line = new Line(mPointValues);
        line.setStrokeWidth(3);//线宽度
        line.setColor(Color.parseColor("#5CEDAE"));  //折线颜色
        line.setCubic(true);   //曲线
        line.setFilled(true);//填充
        line.setHasLabels(true);
        line.setShape(ValueShape.CIRCLE);   //点的显示形状
        line.setPointColor(Color.parseColor("#F3B315"));
        line.setPointRadius(3);   //点的半径
        List<Line> lines = new ArrayList<Line>();
        lines.add(line);

        LineChartData data = new LineChartData();
        // Value labels get a transparent background color with the background turned off, so only
        // the colored text shows.
        data.setValueLabelBackgroundColor(0);
        data.setValueLabelBackgroundEnabled(false);
        data.setValueLabelsTextColor(Color.parseColor("#4CCF9A"));  //设置数据颜色
        data.setValueLabelTextSize(10);    //字体大小

        data.setLines(lines);
        lineChartView.setLineChartData(data);

        Axis axisX = new Axis();
        axisX.setTextColor(lineChartView.getResources().getColor(R.color.color_b));  //设置字体颜色
        axisX.setTextSize(10);//设置字体大小
        axisX.setValues(mAxisXValues);
        // X axis labels are drawn along the top edge and Y labels on the left.
        data.setAxisXTop(axisX);

        Axis axisY = new Axis();
        axisY.setTextColor(lineChartView.getResources().getColor(R.color.color_b));
        axisY.setTextSize(10);
        axisY.setValues(mAxisYValues);//设置y轴数据
        data.setAxisYLeft(axisY);

        axisX.setHasLines(false);
        axisY.setHasLines(false);
        axisX.setHasSeparationLine(false);
        axisY.setHasSeparationLine(false);

        //1.获取最大视窗
        final Viewport viewport = new Viewport(lineChartView.getMaximumViewport());
        // The maximum viewport is pinned vertically to 32 through 42, matching the Y labels, which
        // bounds scrolling and zooming to that band.
        viewport.bottom = 32;
        viewport.top = 42;
        //2.把新的最大视窗设置给最大视窗
        lineChartView.setMaximumViewport(viewport);
        //3.1.设置当前视窗的左右范围
        viewport.left = 0;
        // The current viewport spans X 0 to 5, so the first six points (6:00 to 8:30) are in view
        // and the rest are reached by scrolling horizontally.
        viewport.right = 5;
    //3.2把新的当前视窗设置给当前视窗
        lineChartView.setCurrentViewport(viewport);
    }
}
