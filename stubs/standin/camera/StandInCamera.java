/*
 * Stand-in for the camera device under CameraX (what camera-camera2 and the phone's camera give
 * on a device; neither exists where the app is built and tested). CameraX itself (camera-core,
 * camera-lifecycle, camera-view) runs as it is; this gives it one front camera. The camera "sees"
 * the picture last put in front of it with setScene (a grey frame until then): a still capture
 * hands ImageCapture that picture as a JPEG of the capture size. The preview shows nothing.
 * CameraX finds it through the MetadataHolderService meta-data in the app's manifest.
 */
package standin.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.os.SystemClock;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class StandInCamera {

    static final String ID = "1";
    static final Size CAPTURE_SIZE = new Size(640, 480);

    private static Bitmap scene;
    /** The capture readers ImageCapture made, by the surface its capture requests name. */
    private static final Map<Surface, Reader> readers = Collections.synchronizedMap(new HashMap<>());

    private StandInCamera() {
    }

    /** Puts a picture in front of the camera (null: nothing, a grey frame). */
    public static synchronized void setScene(Bitmap picture) {
        scene = picture;
    }

    static synchronized byte[] takeJpeg(int width, int height) {
        Bitmap frame;
        if (scene == null) {
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
        } else {
            frame = Bitmap.createScaledBitmap(scene, width, height, true);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** Named in the manifest's MetadataHolderService meta-data. */
    public static final class ConfigProvider implements CameraXConfig.Provider {
        @Override
        public CameraXConfig getCameraXConfig() {
            return new CameraXConfig.Builder()
                    .setCameraFactoryProvider((context, threadConfig, limiter, timeout, config, calculator) -> new Factory())
                    .setDeviceSurfaceManagerProvider((context, manager, ids) -> new SurfaceManager())
                    .setUseCaseConfigFactoryProvider(context -> new ConfigFactory())
                    .build();
        }
    }

    static final class Factory implements CameraFactory {
        private final Camera camera = new Camera();
        private final Coordinator coordinator = new Coordinator();

        @Override
        public CameraInternal getCamera(String cameraId) {
            // Same camera for any id; the camera2 factory throws IllegalArgumentException for an
            // id it does not list.
            return camera;
        }

        @Override
        public Set<String> getAvailableCameraIds() {
            return Collections.singleton(ID);
        }

        @Override
        public CameraCoordinator getCameraCoordinator() {
            return coordinator;
        }

        @Override
        public Object getCameraManager() {
            // Null here, where camera2 hands back its camera manager.
            return null;
        }

        @Override
        public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
            return ConstantObservable.withValue(Collections.singletonList(CameraIdentifier.Companion.create(ID)));
        }

        @Override
        public void onCameraIdsUpdated(List<String> cameraIds) {
        }
    }

    static final class Coordinator implements CameraCoordinator {
        private int mode = CAMERA_OPERATING_MODE_UNSPECIFIED;

        @Override
        public List<List<CameraSelector>> getConcurrentCameraSelectors() {
            return Collections.emptyList();
        }

        @Override
        public List<androidx.camera.core.CameraInfo> getActiveConcurrentCameraInfos() {
            return Collections.emptyList();
        }

        @Override
        public void setActiveConcurrentCameraInfos(List<androidx.camera.core.CameraInfo> infos) {
        }

        @Override
        public String getPairedConcurrentCameraId(String cameraId) {
            return null;
        }

        @Override
        public int getCameraOperatingMode() {
            return mode;
        }

        @Override
        public void setCameraOperatingMode(int mode) {
            this.mode = mode;
        }

        @Override
        public void addListener(ConcurrentCameraModeListener listener) {
        }

        @Override
        public void removeListener(ConcurrentCameraModeListener listener) {
        }

        @Override
        public void shutdown() {
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }

    static final class Camera implements CameraInternal {
        private final LiveDataObservable<State> state = new LiveDataObservable<>();
        private final Control control = new Control();
        private final Info info = new Info();

        Camera() {
            state.postValue(State.CLOSED);
        }

        @Override
        public void open() {
            state.postValue(State.OPEN);
        }

        @Override
        public void close() {
            state.postValue(State.CLOSED);
        }

        @Override
        public ListenableFuture<Void> release() {
            state.postValue(State.RELEASED);
            return Futures.immediateFuture(null);
        }

        @Override
        public Observable<State> getCameraState() {
            return state;
        }

        @Override
        public void attachUseCases(Collection<UseCase> useCases) {
            // Opens and starts every use case at once on the calling thread; camera2 opens the
            // device and builds a capture session on its own executor first.
            open();
            for (UseCase useCase : useCases) {
                useCase.onCameraControlReady();
                useCase.onSessionStart();
            }
        }

        @Override
        public void detachUseCases(Collection<UseCase> useCases) {
            for (UseCase useCase : useCases) useCase.onSessionStop();
        }

        @Override
        public CameraControlInternal getCameraControlInternal() {
            return control;
        }

        @Override
        public CameraInfoInternal getCameraInfoInternal() {
            return info;
        }

        @Override
        public void onUseCaseActive(UseCase useCase) {
        }

        @Override
        public void onUseCaseInactive(UseCase useCase) {
        }

        @Override
        public void onUseCaseUpdated(UseCase useCase) {
        }

        @Override
        public void onUseCaseReset(UseCase useCase) {
        }
    }

    static final class Info implements CameraInfoInternal {
        /**
         * Reports OPEN from the start and never changes, even while Camera's own state goes
         * CLOSED, OPEN or RELEASED; camera2 follows the device.
         */
        private final MutableLiveData<CameraState> cameraState =
                new MutableLiveData<>(CameraState.create(CameraState.Type.OPEN));

        @Override
        public String getCameraId() {
            return ID;
        }

        @Override
        public int getLensFacing() {
            return CameraSelector.LENS_FACING_FRONT;
        }

        @Override
        public Object getCameraCharacteristics() {
            // No characteristics here; camera2 returns the device's CameraCharacteristics.
            return null;
        }

        @Override
        public Object getPhysicalCameraCharacteristics(String physicalCameraId) {
            return null;
        }

        /**
         * Callbacks are dropped, so none hears of a frame; camera2 calls them for each capture of
         * the session.
         */
        @Override
        public void addSessionCaptureCallback(Executor executor, CameraCaptureCallback callback) {
        }

        @Override
        public void removeSessionCaptureCallback(CameraCaptureCallback callback) {
        }

        @Override
        public Quirks getCameraQuirks() {
            return new Quirks(new ArrayList<>());
        }

        @Override
        public EncoderProfilesProvider getEncoderProfilesProvider() {
            return EncoderProfilesProvider.EMPTY;
        }

        @Override
        public Timebase getTimebase() {
            return Timebase.UPTIME;
        }

        @Override
        public Set<Integer> getSupportedOutputFormats() {
            return Collections.singleton(android.graphics.ImageFormat.JPEG);
        }

        @Override
        public List<Size> getSupportedResolutions(int format) {
            return Collections.singletonList(CAPTURE_SIZE);
        }

        @Override
        public List<Size> getSupportedHighResolutions(int format) {
            return Collections.emptyList();
        }

        @Override
        public Set<DynamicRange> getSupportedDynamicRanges() {
            return Collections.singleton(DynamicRange.SDR);
        }

        @Override
        public boolean isHighSpeedSupported() {
            return false;
        }

        @Override
        public Set<Range<Integer>> getSupportedHighSpeedFrameRateRanges() {
            return Collections.emptySet();
        }

        @Override
        public Set<Range<Integer>> getSupportedHighSpeedFrameRateRangesFor(Size size) {
            return Collections.emptySet();
        }

        @Override
        public List<Size> getSupportedHighSpeedResolutions() {
            return Collections.emptyList();
        }

        @Override
        public List<Size> getSupportedHighSpeedResolutionsFor(Range<Integer> fpsRange) {
            return Collections.emptyList();
        }

        @Override
        public Rect getSensorRect() {
            return new Rect(0, 0, CAPTURE_SIZE.getWidth(), CAPTURE_SIZE.getHeight());
        }

        @Override
        public boolean isPreviewStabilizationSupported() {
            return false;
        }

        @Override
        public boolean isVideoStabilizationSupported() {
            return false;
        }

        @Override
        public int getSensorRotationDegrees() {
            return 0;
        }

        @Override
        public int getSensorRotationDegrees(int relativeRotation) {
            // Zero for any display rotation; camera2 works it out from the sensor's orientation
            // and the rotation asked for.
            return 0;
        }

        @Override
        public boolean hasFlashUnit() {
            return false;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            // A new LiveData on every call, fixed at 0; camera2 keeps one that follows
            // enableTorch.
            return new MutableLiveData<>(0);
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            // Holds no value, and the zoom calls never set one; camera2 reports the current zoom.
            return new MutableLiveData<>();
        }

        @Override
        public ExposureState getExposureState() {
            // Null; camera2 returns the current exposure compensation range and index.
            return null;
        }

        @Override
        public LiveData<CameraState> getCameraState() {
            return cameraState;
        }

        @Override
        public String getImplementationType() {
            return IMPLEMENTATION_TYPE_FAKE;
        }
    }

    static final class Control implements CameraControlInternal {
        private int flashMode;

        /** A still capture: the frame goes to the reader behind each surface the request names. */
        @Override
        public ListenableFuture<List<Void>> submitStillCaptureRequests(List<CaptureConfig> configs, int captureMode, int flashType) {
            List<Void> done = new ArrayList<>();
            for (CaptureConfig config : configs) {
                for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) {
                    // Only the start is reported; camera2 also calls onCaptureCompleted or
                    // onCaptureFailed.
                    callback.onCaptureStarted(config.getId());
                }
                for (DeferrableSurface surface : config.getSurfaces()) {
                    Reader reader = null;
                    try {
                        // A surface with no reader behind it, such as a preview surface, gets
                        // nothing, and a lookup that throws is treated the same.
                        reader = readers.get(surface.getSurface().get());
                    } catch (Exception ignored) {
                    }
                    if (reader != null) reader.deliver(takeJpeg(reader.width, reader.height));
                }
                done.add(null);
            }
            return Futures.immediateFuture(done);
        }

        @Override
        public int getFlashMode() {
            return flashMode;
        }

        @Override
        public void setFlashMode(int flashMode) {
            this.flashMode = flashMode;
        }

        @Override
        public void addZslConfig(SessionConfig.Builder builder) {
        }

        @Override
        public void clearZslConfig() {
        }

        @Override
        public void setZslDisabledByUserCaseConfig(boolean disabled) {
        }

        @Override
        public boolean isZslDisabledByByUserCaseConfig() {
            return true;
        }

        @Override
        public SessionConfig getSessionConfig() {
            return SessionConfig.defaultEmptySessionConfig();
        }

        @Override
        public void addInteropConfig(Config config) {
        }

        @Override
        public void clearInteropConfig() {
        }

        @Override
        public Config getInteropConfig() {
            return OptionsBundle.emptyBundle();
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            // Completes without error though the camera has no flash; camera2 fails the future
            // when there is no flash unit.
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            // Completes at once with an empty result, which reports focus as not successful;
            // camera2 runs metering before completing.
            return Futures.immediateFuture(FocusMeteringResult.emptyInstance());
        }

        @Override
        public ListenableFuture<Void> cancelFocusAndMetering() {
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Integer> setExposureCompensationIndex(int value) {
            // Any index is accepted and echoed; camera2 fails the future for an index outside the
            // supported range.
            return Futures.immediateFuture(value);
        }
    }

    /** Every stream gets the size the camera offers for it. */
    static final class SurfaceManager implements CameraDeviceSurfaceManager {
        @Override
        public SurfaceConfig transformSurfaceConfig(int cameraMode, String cameraId, int imageFormat, Size size, StreamUseCase streamUseCase) {
            return SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW);
        }

        @Override
        public SurfaceStreamSpecQueryResult getSuggestedStreamSpecs(int cameraMode, String cameraId,
                List<androidx.camera.core.impl.AttachedSurfaceInfo> existing, Map<UseCaseConfig<?>, List<Size>> newConfigs,
                boolean previewStabilization, boolean hasVideoCapture, boolean featureGroup, boolean strict) {
            Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
            for (Map.Entry<UseCaseConfig<?>, List<Size>> entry : newConfigs.entrySet()) {
                // Takes the first candidate size and never checks the combination of streams;
                // camera2 throws IllegalArgumentException for one the device cannot run.
                Size size = entry.getValue().isEmpty() ? CAPTURE_SIZE : entry.getValue().get(0);
                specs.put(entry.getKey(), StreamSpec.builder(size).build());
            }
            return new SurfaceStreamSpecQueryResult(specs, new HashMap<>(), 30);
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }

    /** The options the camera layer adds to every use case; still captures go to its readers. */
    static final class ConfigFactory implements UseCaseConfigFactory {
        @Override
        public Config getConfig(CaptureType captureType, int captureMode) {
            MutableOptionsBundle options = MutableOptionsBundle.create();
            // The unpackers do nothing, so options a use case sets never reach a session or
            // request; camera2's copy them in.
            options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, (size, useCaseConfig, builder) -> {
            });
            options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, (useCaseConfig, builder) -> {
            });
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig());
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.defaultEmptyCaptureConfig());
            if (captureType == CaptureType.IMAGE_CAPTURE) {
                // Queue depth and usage are ignored: the queue in Reader has no bound, and
                // getMaxImages always reports 4.
                options.insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                        (width, height, format, queueDepth, usage) -> new Reader(width, height, format));
            }
            return OptionsBundle.from(options);
        }
    }

    /** Where the camera puts still captures for ImageCapture. */
    static final class Reader implements ImageReaderProxy {
        final int width;
        final int height;
        private final int format;
        /**
         * Backed by a SurfaceTexture, not an ImageReader: frames arrive only through deliver,
         * never from the surface.
         */
        private final SurfaceTexture texture = new SurfaceTexture(false);
        private final Surface surface = new Surface(texture);
        private final ArrayDeque<ImageProxy> images = new ArrayDeque<>();
        private OnImageAvailableListener listener;
        private Executor executor;

        Reader(int width, int height, int format) {
            this.width = width;
            this.height = height;
            this.format = format;
            readers.put(surface, this);
        }

        void deliver(byte[] jpeg) {
            OnImageAvailableListener listener;
            Executor executor;
            synchronized (this) {
                images.add(new JpegImage(jpeg, width, height));
                listener = this.listener;
                executor = this.executor;
            }
            if (listener != null) executor.execute(() -> listener.onImageAvailable(this));
        }

        @Override
        public synchronized ImageProxy acquireLatestImage() {
            ImageProxy latest = null;
            while (!images.isEmpty()) {
                if (latest != null) latest.close();
                latest = images.poll();
            }
            return latest;
        }

        @Override
        public synchronized ImageProxy acquireNextImage() {
            return images.poll();
        }

        @Override
        public synchronized void close() {
            readers.remove(surface);
            images.clear();
            surface.release();
            texture.release();
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getImageFormat() {
            return format;
        }

        @Override
        public int getMaxImages() {
            return 4;
        }

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public synchronized void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
            this.listener = listener;
            this.executor = executor;
        }

        @Override
        public synchronized void clearOnImageAvailableListener() {
            listener = null;
        }
    }

    /** One JPEG frame: a single plane holding the JPEG bytes. */
    static final class JpegImage implements ImageProxy {
        private final ByteBuffer buffer;
        private final int width;
        private final int height;
        private final ImageInfo info;
        private Rect cropRect;

        JpegImage(byte[] jpeg, int width, int height) {
            this.buffer = ByteBuffer.wrap(jpeg);
            this.width = width;
            this.height = height;
            this.cropRect = new Rect(0, 0, width, height);
            this.info = ImmutableImageInfo.create(TagBundle.emptyBundle(), SystemClock.uptimeMillis() * 1000000L, 0, new Matrix(), 0);
        }

        /**
         * Does nothing, so a closed image can still be read; an image from an ImageReader frees
         * its buffer on close.
         */
        @Override
        public void close() {
        }

        @Override
        public Rect getCropRect() {
            return cropRect;
        }

        @Override
        public void setCropRect(Rect rect) {
            cropRect = rect != null ? rect : new Rect(0, 0, width, height);
        }

        @Override
        public int getFormat() {
            return android.graphics.ImageFormat.JPEG;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[]{new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            }};
        }

        @Override
        public ImageInfo getImageInfo() {
            return info;
        }

        @Override
        public Image getImage() {
            // No android.media.Image stands behind this frame.
            return null;
        }
    }
}
