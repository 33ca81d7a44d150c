package com.evberex.app.common.bean;

import java.io.Serializable;

/**
 * The vehicle's base data as the backend sends it; no screen reads a field of it.
 */
public class VehicleBaseDTO implements Serializable {
}
