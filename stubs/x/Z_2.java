// Stands in for CameraX's CameraCaptureResult.
package x;

public class Z_2 {}
