/*
 * Runs the face-login enrollment screen: it asks for camera and storage permissions, then either
 * shows an already-enrolled page or starts a front-camera preview. A tap on the shutter saves a
 * JPEG to the cache directory and compresses it with Luban. The result is Base64-encoded and
 * handed to FacePresenter.uploadFace with the current student's id. The presenter reports back
 * through the SchoolListView callbacks: showSchoolName switches to the failure page and
 * hideSchoolList to the success page. setupViews must run before any of this, because it creates
 * the presenter and wires every button.
 */
package com.telritra.android.maker.ui.activity.face

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.c_2
import com.telritra.android.utils.FileUtils
import com.telritra.android.utils.Base64Utils
import com.telritra.android.utils.LogUtils
import com.telritra.android.utils.ToastUtils
import com.telritra.android.maker.MakerApp
import com.telritra.android.maker.R
import com.telritra.android.maker.data.bean.local.PermissionCode
import com.telritra.android.maker.data.bean.network.User
import com.telritra.android.maker.databinding.ActivityFaceOpenBinding
import com.telritra.android.maker.presenter.face.FacePresenter
import com.telritra.android.maker.view.school.SchoolListView
import com.telritra.android.maker.widget.LoadingDialog2
import com.telritra.android.ui.activity.BaseActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Only the layout visibilities of clContent, includeOpenFail and includeOpenSuccess decide which
 * of the capture, failure or success pages the user sees.
 */
class FaceOpenActivity : BaseActivity(), SchoolListView {

    private lateinit var binding: ActivityFaceOpenBinding
    private var presenter: FacePresenter? = null
    /**
     * Stays null until the camera provider listener in startCamera runs, so a shutter tap before
     * then does nothing.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Holds the most recent capture so hideSchoolList can delete it after a successful upload.
     */
    private var photoFile: File? = null
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    /**
     * Read once when the activity is constructed; hideSchoolList changes faceCount on this same
     * object and saves it back.
     */
    private var currentStudent: User = MakerApp.getInstance().userManager.currentStudent

    override fun getLayoutId(): Int {
        return R.layout.activity_face_open
    }


    override fun initParams(bundle: Bundle?) {
    }

    override fun initExtras(bundle: Bundle?) {
    }

    /**
     * Called only from the permission callback in onCreate, so the presenter and all click
     * listeners exist only after that callback fires.
     */
    private fun setupViews() {
        binding.titleBar.setOnCenterTitle("开通人脸登录")

        presenter = FacePresenter(this, this)

        LogUtils.log("currentStudent.faceCount----${currentStudent.faceCount}")
        // faceCount 为 1 表示已开通人脸，直接显示成功页
        if (currentStudent.faceCount == 1) {
            binding.includeOpenFail.clOpenFail.visibility = View.INVISIBLE
            binding.includeOpenSuccess.clOpenSuccess.visibility = View.VISIBLE
            binding.clContent.visibility = View.INVISIBLE
        } else {
            startCamera()
            binding.clContent.visibility = View.VISIBLE
        }

        binding.includeOpenFail.btnRetry.setOnClickListener {
            binding.includeOpenFail.clOpenFail.visibility = View.INVISIBLE
            binding.clContent.visibility = View.VISIBLE
        }

        binding.titleBar.setOnLeftClickListener { finish() }

        binding.btnTakePhoto.setOnClickListener { takePhoto() }

        // Reset requires the RESET_FACE_INFO code in the permission manager's list. The camera
        // must be started here because the enrolled branch above never started it.
        binding.includeOpenSuccess.btnReset.setOnClickListener {
            val permissionManager = MakerApp.getInstance().getPermissionManager()
            if (!permissionManager.getPermissions()
                    .contains(PermissionCode.RESET_FACE_INFO.toString())
            ) {
                ToastUtils.show(this@FaceOpenActivity, getString(R.string.no_permission))
            } else {
                binding.includeOpenFail.clOpenFail.visibility = View.INVISIBLE
                binding.includeOpenSuccess.clOpenSuccess.visibility = View.INVISIBLE
                binding.clContent.visibility = View.VISIBLE
                startCamera()
            }
        }
    }


    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFaceOpenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Rendering happens here, but no listener is attached until the request below reaches its
        // b callback.
        val hPermission = XXPermissions.with(this)
        hPermission.permission(Manifest.permission.CAMERA)
        hPermission.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        hPermission.request(object : c_2 {
            // Sends the user to the permission settings screen for the listed permissions.
            override fun a(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                XXPermissions.startPermissionActivity(
                    this@FaceOpenActivity,
                    permissions
                )
            }

            override fun b(permissions: MutableList<String>, allGranted: Boolean) {
                setupViews()
            }
        })
    }

    override fun isActive(): Boolean {
        return true
    }


    /**
     * Returns early if the camera is not bound yet.
     */
    private fun takePhoto() {
        val imageCapture = imageCapture ?: return

        // The pattern includes milliseconds, so two captures within the same second still get
        // distinct file names, and Locale.US keeps the digits ASCII.
        photoFile = File(
            MakerApp.getInstance().getPathManager().getCacheDir(),
            SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss-SSS",
                Locale.US
            ).format(System.currentTimeMillis()) + ".jpg"
        )

        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            photoFile!!
        ).build()

        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // Compression and upload start only after the file is fully written.
                    compressAndUploadFace(photoFile!!.absolutePath)
                }

                override fun onError(exception: ImageCaptureException) {
                }
            }
        )
    }

    /**
     * The ignoreBy(500) threshold is in KB, so Luban skips compression for smaller images. Output
     * goes to the same cache directory as the raw capture.
     */
    private fun compressAndUploadFace(filePath: String) {
        val builder = Luban.with(this)
        builder.load(filePath)
            .ignoreBy(500)
            .setTargetDir(MakerApp.getInstance().getPathManager().getCacheDir())
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File?) {
                    // The compressed file, not the original capture, is encoded and uploaded under
                    // the current student's id.
                    val photoBase64 = Base64Utils.encodeFile(file?.absolutePath)
                    LogUtils.log("上传人脸数据-----" + currentStudent.id + "--photoBase64 length--" + photoBase64?.length)
                    val userId = currentStudent.id
                    presenter?.uploadFace(userId.toInt(), photoBase64)
                }

                override fun onError(e: Throwable?) {
                }
            }).launch()
    }

    /**
     * The provider is obtained asynchronously, so binding happens in a listener on the main
     * executor.
     */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.previewFace.surfaceProvider)

            imageCapture = ImageCapture.Builder().build()
            val cameraSelector = cameraSelector

            try {
                // unbindAll comes before binding, so calling this again from the reset button does
                // not stack a second set of use cases. Binding to this activity's lifecycle stops
                // the camera with it.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture!!)
            } catch (exc: Exception) {
                Log.e("FaceLogin", "Use case binding failed", exc)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    override fun showLoading(tips: String, onCancelListener: DialogInterface.OnCancelListener) {
        // Ignores the passed tips and cancel listener and always shows its own fixed text.
        LoadingDialog2.show(this, "采集人脸中...", false, null)
    }

    override fun showSchoolName(message: String) {
        ToastUtils.show(this@FaceOpenActivity, message)
        // 开通失败，显示失败页
        LoadingDialog2.dismiss()
        // The retry button later reverses exactly these two visibility changes.
        binding.includeOpenFail.clOpenFail.visibility = View.VISIBLE
        binding.clContent.visibility = View.GONE
    }

    override fun hideSchoolList() {
        ToastUtils.show(this@FaceOpenActivity, "开通成功")
        FileUtils.deleteFile(photoFile?.absolutePath)
        binding.includeOpenSuccess.clOpenSuccess.visibility = View.VISIBLE
        binding.clContent.visibility = View.GONE
        // The student is saved only when faceCount changes, so a re-enrollment after reset does
        // not write it again.
        if (currentStudent.faceCount != 1) {
            currentStudent.faceCount = 1
            val currentUserManager = MakerApp.getInstance().userManager
            currentUserManager.saveCurrentStudent(currentStudent)
        }
        LoadingDialog2.dismiss()
    }
}
