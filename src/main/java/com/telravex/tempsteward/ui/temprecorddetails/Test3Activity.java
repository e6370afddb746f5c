/*
 * Draws a single red temperature line from the fixed 13-point series in `points`, placed against
 * the 13 time labels in `xdata` and a fixed 32 to 42 vertical scale. `onCreate` runs `initData`,
 * then builds the axis label lists and point list, and only then hands them to `initLineChart`,
 * which wraps them in hellocharts `Line`, `Axis` and `LineChartData` objects. `initData`
 * separately fills `labelsX` with day labels and `valuesY` with random values; the chart draws
 * from `xdata`, `ydata` and `points`. The chart scrolls and zooms horizontally and opens on its
 * last few points.
 */
package com.telravex.tempsteward.ui.temprecorddetails;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.telravex.tempsteward.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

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

public class Test3Activity extends AppCompatActivity {

    /**
     * Sizes `labelsX` and `valuesY`; it must stay declared above them, because field initializers
     * run in order.
     */
    private int totalDays = 20;
    private LineChartView lineChart;


    /**
     * Bounds that pin the vertical range of both the maximum and the current viewport, so the
     * chart does not auto-fit to the 36.2 to 36.59 spread of `points`.
     */
    private float minY = 32;
    private float maxY = 42;
    /**
     * Y tick positions, each labelled with its integer value.
     */
    private float[] ydata = {32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42};
    /**
     * Indexed in parallel with `points` (13 entries each): X tick `i` labels point `i`, so both
     * arrays must keep the same length.
     */
    private String[] xdata = {"17:04", "17:04", "17:04", "17:05", "17:05", "17:05", "17:05", "17:06", "17:06", "17:06", "17:07", "17:07", "17:07"};
    private float[] points = {36.53f, 36.59f, 36.53f, 36.53f, 36.53f, 36.47f, 36.4f, 36.53f, 36.4f, 36.2f, 36.2f, 36.2f, 36.2f};


    String[] labelsX = new String[totalDays];
    int[] valuesY = new int[totalDays];
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    private List<AxisValue> mAxisYValues = new ArrayList<AxisValue>();

    private boolean hasAxesY = true;
    private String axesYName = "axesYName";
    private String axesXName = "axesXName";
    private boolean hasLines = true;
    private boolean hasPoints = true;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean isFilled = false;
    private boolean isCubic = false;
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = true;
    private boolean hasTiltedLabels = false;
    private String lineColor = "#FF0000";
    private int textColor = Color.BLACK;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test3);
        lineChart = findViewById(R.id.lineChartView);
        initData();


        // The three steps run in this order because `initLineChart` reads the lists that the two
        // previous calls fill.
        getAxisXYLables();//获取坐标轴上的轴线坐标
        getAxisPoints();//获取坐标点
        initLineChart();//初始化
    }


    //初始化日期数据
    private void initData() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        SimpleDateFormat sdr = new SimpleDateFormat("M-d");

        // The newest slot gets the fixed "今天" label, and the loop below fills the earlier slots.
        labelsX[totalDays - 1] = "今天";

        // Each pass steps the calendar back one day and writes one slot further left. With 20
        // days, i=1 puts yesterday in slot 18 and i=19 puts 19 days ago in slot 0, so labels read
        // oldest to newest.
        for (int i = 1; i < totalDays; i++) {

            calendar.add(Calendar.DATE, -1);
            String str = sdr.format(calendar.getTime());
            Log.e("initData: ", str);
            labelsX[totalDays - i - 1] = str;

        }


        //初始化Y轴数据


        for (int i = 0; i < totalDays; i++) {
            Random r = new Random();
            // `nextInt(10)` yields 0..9, so each value lies in 45..54.
            int n = r.nextInt(10) + 45;
            valuesY[i] = n;

        }

    }

    /**
     * X ， Y 轴的数据（名称）
     */
    private void getAxisXYLables() {

        for (int i = 0; i < xdata.length; i++) {

            // The X position is the array index, which matches the X coordinate that
            // `getAxisPoints` gives each point.
            mAxisXValues.add(new AxisValue(i).setLabel(xdata[i]));
        }

        for (int i = 0; i < ydata.length; i++) {
            // The tick sits at the float value, and the label drops the fraction through the int
            // cast, so 32.0 shows as "32".
            mAxisYValues.add(new AxisValue(ydata[i]).setLabel("" + (int) ydata[i]));
        }
    }

    /**
     * 图表的每个点的显示
     */
    private void getAxisPoints() {
        for (int i = 0; i < points.length; i++) {
            // X is the index, not a time, so the points space evenly whatever the gaps between
            // `xdata` labels.
            mPointValues.add(new PointValue(i, points[i]));

        }
    }

    private void initLineChart() {
        Line line = new Line(mPointValues).setColor(Color.parseColor(lineColor));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(shape);  //折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(isCubic);  //曲线是否平滑
        line.setFilled(isFilled);  //是否填充曲线的面积
        line.setHasLabels(hasLabels);  //曲线的数据坐标是否加文字描述
        line.setHasLabelsOnlyForSelected(hasLabelForSelected);  //点击数据坐标提示数据
        line.setHasLines(hasLines);  //是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(hasPoints);  //是否显示圆点

        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(hasTiltedLabels);  //X轴下面坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(textColor);  //设置字体颜色

        axisX.setName(axesXName);  //表格名称
        axisX.setMaxLabelChars(0);
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称

        data.setAxisXBottom(axisX); //x 轴在底部

        // Without a Y axis, the viewport below still fixes the 32 to 42 range but shows no ticks.
        if (hasAxesY) {  //Y轴
            Axis axisY = new Axis();  //Y轴
            axisY.setHasLines(false);
            axisY.setName(axesYName);  //y轴标注
            axisY.setValues(mAxisYValues);  //填充Y轴的坐标名称

            data.setAxisYLeft(axisY); //y 轴在左侧
        }
        //设置行为属性，支持缩放、滑动以及平移
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);//设置只可以X轴方向缩放
        lineChart.setMaxZoom(4);//最大放大比例
        // Horizontal container scrolling lets the chart take horizontal drags, matching the
        // horizontal-only zoom.
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        // The data is set before the viewport is read below, so `getMaximumViewport` reflects
        // these points.
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);


        /**注：下面的设置是重新给图表设置窗口显示范围，固定Y轴的显示范围。*/
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        // Only bottom and top change here, so the horizontal extent still comes from the data.
        v.bottom = minY;
        v.top = maxY;
        lineChart.setMaximumViewport(v);

        //初始只显示最后几个X轴坐标，其余通过滑动查看
        v.left = xdata.length - 6;
        v.right = xdata.length - 1;
        lineChart.setCurrentViewport(v);
    }
}
