// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): 3-D Secure settings a ThreeDSWorkflowListener may supply; the stand-in runs no 3-D Secure flow and reads none.
package com.zentero.mobile.connect.threeds;

public class OppThreeDSConfig {
}
