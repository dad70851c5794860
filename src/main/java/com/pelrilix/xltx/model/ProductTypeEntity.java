/*
 * One category entry: id, level, name, description and icon; it is Serializable, unlike
 * ProductTypeAllResponse.
 */
package com.pelrilix.xltx.model;

import java.io.Serializable;

public class ProductTypeEntity implements Serializable {


   public int id;
   public int level;
   public String categoryDescription;
   public String categoryName;
   public String ico;
}
