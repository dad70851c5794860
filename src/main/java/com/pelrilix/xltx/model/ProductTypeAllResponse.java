/*
 * A category with its level and a list of ProductTypeEntity children beneath it.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class ProductTypeAllResponse {
   public int id;
   public int level;
   public List<ProductTypeEntity> list;
   public String categoryDescription;
   public String categoryName;
   public String ico;
}
