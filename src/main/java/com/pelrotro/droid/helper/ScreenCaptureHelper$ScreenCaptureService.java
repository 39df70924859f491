// The service now is the nested class ScreenCaptureHelper.ScreenCaptureService in
// ScreenCaptureHelper.java (binary name
// com.pelrotro.droid.helper.ScreenCaptureHelper$ScreenCaptureService, as the manifest declares it).
// This file is left without a class until the build's entry list names ScreenCaptureHelper.java;
// then it goes.
package com.pelrotro.droid.helper;
