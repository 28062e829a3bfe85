// Stands in for the Vungle SDK's ad payload (advertisement model).
package com.vungle.warren.model;

public class AdPayload {
}
