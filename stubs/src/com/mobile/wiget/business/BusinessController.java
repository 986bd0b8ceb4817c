/*
 * Stand-in for the video SDK (a device SDK and renderer over native libraries, not served here). It draws no video:
 * log-on and play hand out handles and notify cmd 3 (logged on) and 40 (playing) on the main thread; stop, sound
 * and log-off answer 0 for a live handle; capture writes a plain picture at the given path.
 */
package com.mobile.wiget.business;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.mobile.common.po.LogonParaMsInfo;
import com.mobile.common.po.RealPlayInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class BusinessController {

	public interface MainNotifyListener {
		void MainNotifyFun(int fd, int cmd, String message, int value, Object data);
	}

	private static final BusinessController INSTANCE = new BusinessController();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Set<Integer> logons = new HashSet<>();
	private final Set<Integer> plays = new HashSet<>();
	private int nextFd = 1;
	private MainNotifyListener listener;

	public static BusinessController getInstance() {
		return INSTANCE;
	}

	public void setMainNotifyListener(MainNotifyListener listener) {
		this.listener = listener;
	}

	public int sdkLogonHostByType(String devId, int type, LogonParaMsInfo info) {
		if (devId == null || devId.isEmpty()) {
			return -1;
		}
		return open(logons, 3);
	}

	public int sdkRealplayStart(int logonFd, RealPlayInfo info, SurfaceView surface) {
		return logons.contains(logonFd) ? open(plays, 40) : -1;
	}

	public int sdkRealplayStop(int playFd) {
		return plays.remove(playFd) ? 0 : -1;
	}

	public int sdkRealplayOpenSound(int playFd) {
		return plays.contains(playFd) ? 0 : -1;
	}

	public int sdkLogoffHost(int logonFd) {
		return logons.remove(logonFd) ? 0 : -1;
	}

	public int sdkRealplayCapturePic(int playFd, int type, String path) {
		if (!plays.contains(playFd)) {
			return -1;
		}
		File file = new File(path);
		file.getParentFile().mkdirs();
		Bitmap picture = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.DKGRAY);
		try (FileOutputStream out = new FileOutputStream(file)) {
			return picture.compress(Bitmap.CompressFormat.PNG, 100, out) ? 0 : -1;
		} catch (IOException e) {
			return -1;
		}
	}

	private int open(final Set<Integer> handles, final int cmd) {
		final int fd = nextFd++;
		handles.add(fd);
		mainHandler.post(() -> {
			if (listener != null && handles.contains(fd)) {
				listener.MainNotifyFun(fd, cmd, "", 0, null);
			}
		});
		return fd;
	}
}
