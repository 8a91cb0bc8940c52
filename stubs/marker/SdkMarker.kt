// Stand-in for the Umeng SDK's marker class (no registry serves it): TorlaBex checks that it is present.
package marker

class SdkMarker
