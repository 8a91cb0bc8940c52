// Stand-in for the Umeng SDK's flags package (no registry serves it): the member TorlaBex reads.
package flags

object BuildFlags { val flags = "" }
