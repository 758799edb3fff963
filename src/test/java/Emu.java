// In-process MicroEmulator driver for the tests, adapted from shared/emulator/Emu.java.

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.ButtonName;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

/** Minimal in-process MicroEmulator driver for tests (no window, no X needed). */
final class Emu {
    private static MIDlet midlet;

    private Emu() { }

    /**
     * Starts the MIDlet exactly as org.microemu.app.Headless does; startApp() runs in the calling thread.
     * extraArgs e.g. "--device", "d240/device.xml" (classpath resource) or "--resizableDevice", "240", "320".
     * Never pass "--quit": it makes notifyDestroyed() call System.exit(0).
     */
    public static synchronized MIDlet start(String midletClass, String... extraArgs) {
        List<String> args = new ArrayList<String>(Arrays.asList(extraArgs));
        // Headless re-uses the Device left in DeviceFactory by an earlier start in this JVM unless a device is
        // named explicitly, so always name one.
        if (!args.contains("--device") && !args.contains("-d") && !args.contains("--resizableDevice"))
            args.addAll(0, Arrays.asList("--device", "org/microemu/device/default/device.xml"));
        args.addAll(Arrays.asList("--appclassloader", "system", midletClass)); // system loader: test sees same classes/statics
        Headless.main(args.toArray(new String[0]));                            // also prepends "--rms memory"
        midlet = MIDletBridge.getCurrentMIDlet();
        if (midlet == null || !midlet.getClass().getName().equals(midletClass))
            throw new IllegalStateException("MIDlet did not start: " + midlet);
        return midlet;
    }

    public static MIDlet midlet() { return midlet; }
    public static DisplayAccess display() { return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess(); }
    public static Displayable current() { return Display.getDisplay(midlet).getCurrent(); }

    /** Raw MIDP key code straight to the current Displayable (Canvas.keyPressed/keyReleased; GameCanvas key states). */
    public static void key(int midpKeyCode) throws InterruptedException {
        display().keyPressed(midpKeyCode);
        display().keyReleased(midpKeyCode);
        idle();
    }

    /**
     * Press a device button the way the emulator's keyboard handler does: soft keys fire the Command shown
     * on them (unless the Canvas is full-screen), number keys type into TextFields, etc.
     */
    public static void press(ButtonName name) throws InterruptedException {
        J2SEInputMethod im = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        J2SEButton b = button(name);
        im.buttonPressed(b, '\0');
        im.buttonReleased(b, '\0');
        idle();
    }

    static J2SEButton button(ButtonName name) {
        Device dev = DeviceFactory.getDevice();
        for (Object o : dev.getButtons()) if (((J2SEButton) o).getFunctionalName() == name) return (J2SEButton) o;
        throw new IllegalArgumentException("device has no button " + name);
    }

    /**
     * Waits until the event queue has drained. Display.setCurrent() is itself queued (ShowNotifyEvent),
     * so a handler that calls setCurrent needs a second round: use a few callSerially barriers.
     */
    public static void idle() throws InterruptedException {
        if (MIDletBridge.getMIDletContext(midlet) == null) return;       // MIDlet already destroyed itself
        Display display = Display.getDisplay(midlet);
        for (int round = 0; round < 3; round++) {
            final CountDownLatch done = new CountDownLatch(1);
            display.callSerially(new Runnable() { public void run() { done.countDown(); } });
            if (!done.await(5, TimeUnit.SECONDS)) throw new IllegalStateException("event thread stuck");
        }
        display().serviceRepaints();
    }

    /** Paints the current Displayable into a fresh mutable Image (synchronously, in this thread). */
    public static Image paintCurrent() {
        Displayable d = current();
        Image img = Image.createImage(d.getWidth(), d.getHeight());
        display().paint(img.getGraphics());
        return img;
    }

    public static int pixel(Image img, int x, int y) {
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** What the emulated phone screen shows (whole display incl. status/soft-key bars), as AWT image. */
    public static BufferedImage screen() {
        J2SEDeviceDisplay dd = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
        return (BufferedImage) ((J2SEMutableImage) dd.getDisplayImage()).getImage();
    }

    /** destroyApp(true) + tear down the MIDlet context (no System.exit). */
    public static synchronized void stop() {
        if (midlet == null) return;
        try {
            if (MIDletBridge.getMIDletContext(midlet) == null) return;   // already notifyDestroyed()
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (midlet != null) MIDletBridge.destroyMIDletContext(MIDletBridge.getMIDletContext(midlet));
            midlet = null;
        }
    }
}
