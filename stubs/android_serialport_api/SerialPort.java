/*
 * Stand-in for the serial port library of the ProDVX panels (android_serialport_api, a JNI library
 * no registry serves): the device file is opened as plain streams, without the line settings the
 * native code applies; a missing or unwritable device fails with an IOException. The devices are
 * looked up under the directory that the system property android_serialport_api.dev names, when set
 * (a host without the panel's port plays it with a plain file there), else where the app names them.
 */
package android_serialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SerialPort {

    private final FileInputStream mFileInputStream;
    private final FileOutputStream mFileOutputStream;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        String dev = System.getProperty("android_serialport_api.dev");
        if (dev != null) {
            device = new File(dev, device.getName());
        }
        if (!device.canRead() || !device.canWrite()) {
            throw new IOException("can't open " + device);
        }
        mFileInputStream = new FileInputStream(device);
        mFileOutputStream = new FileOutputStream(device);
    }

    public FileInputStream getFileInputStream() {
        return mFileInputStream;
    }

    public FileOutputStream getFileOutputStream() {
        return mFileOutputStream;
    }

    public void close() {
        try {
            mFileInputStream.close();
            mFileOutputStream.close();
        } catch (IOException ignored) {
        }
    }
}
