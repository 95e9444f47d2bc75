/*
 * Picks the heading sensors each time the fragment resumes and releases them on pause. The
 * rotation vector sensor is preferred. Otherwise the accelerometer and magnetic sensor both feed
 * onSensorChanged, which keeps their latest readings in two arrays and combines them. Each usable
 * event becomes an azimuth rounded to whole degrees, a direction word and a dial rotation.
 */
package com.telravio.privacy.ui.toolbox

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import com.bushscan.riding.R
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import com.telravio.privacy.databinding.FragmentCompassBinding
import kotlin.math.roundToInt

/**
 * 指南针: the device's heading from its rotation vector sensor, or else from its accelerometer
 * with its magnetic field sensor, as degrees and a direction word, with the dial turned to north.
 * Listens only while shown; a device without these sensors is told so.
 */
class CompassFragment : BaseLazyFragment<BaseViewModel<*>, FragmentCompassBinding>(), SensorEventListener {

    private val sensorManager by lazy { requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    /**
     * Holds the latest reading of each sensor, kept across events because each event carries only
     * one of the two.
     */
    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)

    override fun getLayoutId() = R.layout.fragment_compass

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this, mDataBinding.toolbar.vStatusBar)
        mDataBinding.toolbar.tvTitle.text = "指南针"
        mDataBinding.toolbar.ivBack.setOnClickListener { parentFragmentManager.popBackStack() }
    }

    override fun initDataObserver() {}

    override fun onResume() {
        super.onResume()
        val rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        val pair = listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD).mapNotNull(sensorManager::getDefaultSensor)
        // The accelerometer alone or the magnetic sensor alone is not enough, so fewer than two
        // sensors gives null.
        val sensors = if (rotation != null) listOf(rotation) else pair.takeIf { it.size == 2 }
        if (sensors == null) {
            mDataBinding.tvHeading.text = "本机没有方向传感器，无法使用指南针"
            return
        }
        sensors.forEach { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    override fun onPause() {
        sensorManager.unregisterListener(this)
        super.onPause()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val matrix = FloatArray(9)
        when (event.sensor.type) {
            Sensor.TYPE_ROTATION_VECTOR -> SensorManager.getRotationMatrixFromVector(matrix, event.values)
            else -> {
                event.values.copyInto(if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) gravity else geomagnetic, 0, 0, 3)
                // Returns false while one array still holds only zeros because that sensor has not
                // yet reported, so nothing is shown until both have.
                if (!SensorManager.getRotationMatrix(matrix, null, gravity, geomagnetic)) return
            }
        }
        // Azimuth: 0 north, clockwise in degrees.
        val azimuth = Math.toDegrees(SensorManager.getOrientation(matrix, FloatArray(3))[0].toDouble())
        // Adding 360 maps the -180..180 range onto 0..359; for example, -90 becomes 270.
        val degrees = (azimuth.roundToInt() + 360) % 360
        // Each word covers 45 degrees centred on its heading: 22 gives 北, 23 gives 东北, and 338
        // gives (360 / 45) % 8 = 0, which is 北.
        mDataBinding.tvHeading.text = "${DIRECTIONS[(degrees + 22) / 45 % 8]} $degrees°"
        // Turned opposite to the heading so the dial's north mark keeps pointing north.
        mDataBinding.ivDial.rotation = -degrees.toFloat()
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    companion object {
        private val DIRECTIONS = listOf("北", "东北", "东", "东南", "南", "西南", "西", "西北")
    }
}
