/*
 * Wraps a list of RegionEntity entries so they travel as one object.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class AddressSelectEvent {
      public List<RegionEntity> list;
}
