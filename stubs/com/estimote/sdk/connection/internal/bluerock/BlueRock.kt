// Stand-in for Estimote's SDK (not served): the BlueRock that DeviceProperty.Builder keeps.
package com.estimote.sdk.connection.internal.bluerock

class BlueRock
