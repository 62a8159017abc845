// Stands in for the Baidu face SDK's liveness screen (com.baidu.idl.face.platform.ui): the same stand-in check as FaceDetectActivity.
package com.baidu.idl.face.platform.ui;

public class FaceLivenessActivity extends FaceDetectActivity {
}
