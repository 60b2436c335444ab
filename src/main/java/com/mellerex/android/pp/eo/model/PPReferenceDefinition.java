/*
 * Describes one reference field: its order, label, length limits, validation regex, schema and
 * message, placeholder, default and last used values. MultipleChoiceValues holds PPMultiChoiceData
 * options alongside the ContainsMultipleChoices flag.
 */
package com.mellerex.android.pp.eo.model;

import java.io.Serializable;
import java.util.List;

import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames
public class PPReferenceDefinition implements Serializable {

    public Long Id;
    public Integer Order;
    public String Label;
    public Integer MinLength;
    public Integer MaxLength;
    public String ValidationRegex;
    public Boolean IsRequired;
    public String LastValueUsed;
    public String ValidationSchema;
    public String ValidationMessage;
    public String Placeholder;
    public String DefaultValue;
    public Boolean ContainsMultipleChoices;
    public List<PPMultiChoiceData> MultipleChoiceValues;

  private static final long serialVersionUID = -8665691928476357971L;
}
