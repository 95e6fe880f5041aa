/*
 * Generates, for one table description at a time, a Java data class, a small command-line test
 * program and a SQL create script, each written to its own file under a package directory.
 * generate reads the option table and creates the directories. Then, for each enabled artifact, it
 * points the shared Output at a fresh PrintWriter through setWriter, runs the matching generator
 * and closes the writer with flushWriter. The generators only emit text; per-field helpers turn
 * each Field's JDBC type code into a Java type, a ResultSet getter, a string parser, a SQL literal
 * expression or a dialect column type. Because every generator writes through the one Output and
 * writer, calls must run in sequence: setWriter, one generator, then flushWriter.
 */
package com.alrirex.dbgen;

import com.alrirex.dbgen.support.StringHelper;
import com.alrirex.dbgen.view.Util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Types;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Its methods are protected so a subclass can change type mappings or the interface from
 * getCustomDataClassName, or add members through makeCustomMethods. One instance handles one
 * generate call at a time, since the writer, the Output and msqlTrick are instance fields reset on
 * each call.
 */
public class DbGen
{
  // --------------------------------
  // Common properties
  // --------------------------------
  protected transient Output  output= new Output();
  /**
   * Writer of the file currently being generated, kept so flushWriter can close it; it is null
   * until setWriter runs.
   */
  PrintWriter  writer=null;
  /**
   * Marker text placed between the parts of the comment strings built for output.comment, as in
   * makeHeader and generateTestClass.
   */
  protected transient   String      NL=" <NL> ";

  public static String	    PROGRAM="DbGen";
  public static String	    LITE_PROGRAM="DbGen";
  public static String	    VERSION="1.0.2";
  /**
   * Built once at class load from PROGRAM and VERSION, giving DbGen Version 1.0.2; it is written
   * into every generated header and test class comment.
   */
  public static String	    NAME=PROGRAM+" Version "+VERSION;
  
  // keys for various properties
  public static String          GENERATE_CREATE_SCRIPT="GenerateCreateScript";
  /**
   * Keys of the Hashtable given to generate. generate casts the values directly, so the GENERATE_*
   * and CREATE_PACKAGE_SUBDIRECTORIES values must be Boolean and DATABASE_TYPE an Integer holding
   * one of the DATABASE_* codes.
   */
  public static String	    GENERATE_DATA_CLASS="GenerateDataClass";
  public static String	    GENERATE_TEST_CLASS="GenerateTestClass";
  public static String	    CREATE_PACKAGE_SUBDIRECTORIES="CreatePackageSubDirectories";
  public static String	    DATABASE_TYPE="DatabaseType";
  
  // DATABASE_TYPE 
  public  static final int DATABASE_ORACLE=1;
  /**
   * Dialect codes read from DATABASE_TYPE and switched on by getSQLType and generateCreateScript;
   * code 0, outside this list, selects the generic FieldTypes naming in getSQLType.
   */
  public  static final int DATABASE_SYBASE=2;
  public  static final int DATABASE_MSQL=3;
  public  static final int DATABASE_ACCESS=4;
  public  static final int DATABASE_SQLSERVER=5;
  
  // Database	    
  protected boolean		msqlTrick=false;
  
  /**
   * Makes sure the directory chain for the package from getPackageName exists below basepath and
   * returns the deepest directory, which generate then uses as the folder for every artifact of
   * the table.
   */
  public String	    ensurePackagePath(Project project, Table table, String basepath)
    throws IOException
  {
    String path, dirname;
    
    dirname =getPackageName(project,table);
    // A null or blank package means the default package, so files go straight into basepath; null
    // is tested first so isBlank never receives it.
    if (dirname==null || StringHelper.isBlank(dirname))
      return basepath;
    
    // split it up
    StringTokenizer st=new StringTokenizer(dirname,".");
    
    // start from outdir
    path=basepath;
    // Each dot-separated segment adds one level to the path. For example, base out and package
    // com.alrirex.test give out/com, then out/com/alrirex, then out/com/alrirex/test; each is
    // created if absent, and the last is returned.
    while (st.hasMoreTokens())
    {
      String tok = st.nextToken();
      path=path+File.separator+tok;
      File file= new File(path);
      if (!file.exists())
      {
        // mkdir creates a single level, which is enough because the parent was made or checked on
        // the previous iteration.
        if (!file.mkdir())
        {
          throw new IOException("Directory "+path+" cannot be created.");
        }
        Debug.println("Directory "+path+" created.");
      }
      else if (!file.isDirectory())
      {
        // An existing plain file at a segment's path stops the run with an IOException, since no
        // files could be written beneath it.
        throw new IOException("The path "+path+" is not a directory.");
      }
    }

    // return the package path
    return path;
  }
  
  /**
   * Closes the current file. setWriter must have been called first; otherwise writer is null and
   * this throws NullPointerException. The closed writer stays in both fields until the next
   * setWriter.
   */
  protected void	flushWriter()
  {
    writer.close();
  }
  
  /**
   * Writes every artifact whose flag is set in properties for one table, each into its own file in
   * the package directory.
   */
  public void generate(Project project, Table table, Hashtable properties)
    throws IOException
  {
    String basedir=project.getOutputDirectory();
    String dir=basedir;
    
    // A missing CREATE_PACKAGE_SUBDIRECTORIES entry counts as true; only an explicit false makes
    // the files go into the bare output directory.
    Boolean b=(Boolean)properties.get(CREATE_PACKAGE_SUBDIRECTORIES);
    if (b == null || b.booleanValue())
    {
      dir=this.ensurePackagePath(project, table, basedir);
    }
    
    // DATABASE_TYPE has no default: a missing entry leaves i null and intValue throws
    // NullPointerException.
    Integer i=(Integer)properties.get(DATABASE_TYPE);
    int dbtype=i.intValue();
    
    // Set before any generator runs, because getFieldQuote reads it while the data class is
    // emitted to choose how dates are formatted.
    this.msqlTrick = dbtype==DATABASE_MSQL;
    
    // Each artifact is skipped unless its flag is present and true; the data class goes to
    // <ClassName>.java, for example Zip.java inside the package directory.
    b=(Boolean)properties.get(GENERATE_DATA_CLASS);
    if (b!=null && b.booleanValue())
    {
      String classname=table.getClassName()+".java";
      // FileWriter replaces any existing file of that name; an IOException from opening it
      // propagates, so later artifacts in this call are not generated.
      this.setWriter(new PrintWriter(new FileWriter(dir+File.separator+classname)));
      this.generateDataClass( project, table);
      this.flushWriter();
    }
    
    b=(Boolean)properties.get(GENERATE_TEST_CLASS);
    if (b!=null && b.booleanValue())
    {
      // The file name matches the <ClassName>Test class that generateTestClass declares.
      String classname=table.getClassName()+"Test.java";
      this.setWriter(new PrintWriter(new FileWriter(dir+File.separator+classname)));
      this.generateTestClass( project, table);
      this.flushWriter();
    }
    
    b=(Boolean)properties.get(GENERATE_CREATE_SCRIPT);
    if (b!=null && b.booleanValue())
    {
      String classname=table.getClassName()+".sql";
      this.setWriter(new PrintWriter(new FileWriter(dir+File.separator+classname)));
      // Only the script takes dbtype directly; the two Java generators see the dialect only
      // through msqlTrick.
      this.generateCreateScript(table, dbtype);
      this.flushWriter();
    }

  }  
  
  /**
   * Writes a DROP TABLE and a CREATE TABLE for the table, each ended by the dialect's terminator.
   * Columns follow getFields order, and every dialect except DATABASE_MSQL also gets a primary key
   * constraint over the key fields.
   */
  public void generateCreateScript(Table table, int dbtype)
  {
    int	  i;
    int	  c;
    
    // go stays the terminator for DATABASE_SYBASE, DATABASE_SQLSERVER, the generic code 0 and any
    // other code; only the three listed dialects override it.
    String term= "go";
    if (dbtype== DATABASE_MSQL)
      term="\\g";
    else if (dbtype== DATABASE_ORACLE)
      term="/";
    else if (dbtype== DATABASE_ACCESS)
      term=";";
    
    // The DROP comes first so that running the script again replaces an existing table.
    output.println("DROP TABLE "+table.getTableName());
    output.println(term);
    output.println();
    output.println("CREATE TABLE "+table.getTableName());
    output.println("(");
    
    Vector fields=table.getFields();
    c=fields.size();

    for (i=0; i<c; i++)	 
    { 
      Field	f;
      f= (Field)fields.elementAt(i);
      // The comma that ends the previous column is printed before each column after the first, so
      // the last column gets a comma only when the constraint clause follows.
      if (i>0) 
        output.println(",");
      // Example: with DATABASE_MSQL, the key field zip_code of type VARCHAR and length 10 gives
      // the column text zip_code  char(10)  NOT NULL.
      output.iprint(f.getName()+"  "+getSQLType(f,dbtype));
      // Boolean fields get no NULL or NOT NULL suffix; all others are NOT NULL when they are keys
      // and NULL otherwise.
      if (!f.isBooleanType())
        output.print(f.getIsKey()?"  NOT NULL":"  NULL");
    }
      
    // The constraint is named after the table, for example Customer_keys0 primary key (SSN) for
    // the sample Customer table. With DATABASE_MSQL no constraint is written, and the closing
    // parenthesis below directly follows the last column.
    if (dbtype!=DATABASE_MSQL)
    {
      output.println(",");

      // print out the primary key
      output.iprint("constraint "+table.getTableName()+"_keys0 primary key (");
      int keycount=0;
      for (i=0; i<c; i++)
      {
        Field	f;
        f= (Field)fields.elementAt(i);
        if (f.getIsKey()) 
        {
          // keycount counts the key names already printed, so the separators go only between
          // names, as in a, b.
          if (keycount++>0) 
            output.print(", ");
          output.print(f.getName());
        }
      }
      output.println(")");
    }
    
    // Closes the column list opened after CREATE TABLE; the println above has already closed the
    // constraint's own parenthesis.
    output.println(")");
    output.println(term);
    output.println();
  }
  
  /**
   * Emits the data class: a header comment, the package and imports, then the class body in a
   * fixed member order. The class implements java.io.Serializable and the interface named by
   * getCustomDataClassName, and its generated methods build the table name, key condition, insert
   * and update clauses as text from the field values.
   */
  public void generateDataClass(Project project, Table table)
  {
    makeHeader(table);
    makeImport(project, table);

    // The header, package and import lines must come before the class declaration. The indent
    // opened here is undone only after makeCustomMethods, so every make* call writes inside the
    // class body.
    output.println();
    output.println("public class "+table.getClassName()+" implements java.io.Serializable, "+getCustomDataClassName());
    output.println("{");
    output.indent();

    // make various methods
    makeFieldDefinitions(table);
    // generateTestClass relies on the key-only and full-field constructors emitted here.
    makeConstructors(table);
    makeGetSetMethods(table);
    makePropertyChangeMethods();
    makeClearMethod(table);
    makeToStringMethod(table);
    makeGetTableNameMethod(table);
    makeGetKeyConditionsMethod(table);
    makeGetInsertValuesMethod(table);
    makeGetUpdateValuesMethod(table);
    // makeObject returns a new instance filled by position from a ResultSet row.
    makeMakeObjectMethod(table);
    makeSetKeysFromParentMethod(project, table);
    
    makeCustomMethods(table);
    
    output.deindent();
    output.println("}");
  }

  /** 
   * Generate a simple test program class for manipulating the table.
   */
  public void generateTestClass(Project project, Table table)
  {
    // basename names both the data class the test program creates and, with Test appended, the
    // test class itself, matching the file name chosen in generate.
    String basename = table.getClassName();
    Vector fields=table.getFields();

    // The usage text describes the argument layout that the insert, delete and list methods
    // emitted below read from args.
    output.comment(true, "Class "+basename+"Test.java"+NL+NL 
                    + "This program is a front-end tool to modify the '"+table.getTableName()+"' table.  "
                    + "It currently supports LIST, INSERT, and DELETE functions.  The general rule "
                    + "to run the program looks like this: "+NL+NL
                    + "  1. java progname list <condition> <orderby>"+NL
                    + "  2. java progname insert <field1> <field2> ... <fieldN> "+NL
                    + "  3. java progname delete <keyfield1> <keyfield2> ... <keyfieldN>"+NL+NL
                    + "NOTE: Make sure you modify the JDBC Driver and URL variables before you try this program."+NL+NL
                    + "Generated by: "+NAME+NL
                    + "Generated on: "+Util.getDateString());
    
    // The test class goes into the same package as the data class, so it can refer to basename
    // without an import.
    String packagename=getPackageName(project,table);
    if (packagename!=null && !StringHelper.isBlank(packagename))
      output.println("package "+packagename+";");
    output.println();
    
    output.println("import java.sql.*;");
    output.println("import com.alrirex.dbgen.support.*;");
    output.println();
    
    output.println("public class "+basename+"Test {");
    output.indent();
    
    output.iprintln("public static void main(String args[]) {");
    output.indent();
    output.iprintln("try {");
    output.iprintln("  // -- Select the right driver and url -- ");
    output.iprintln("  //String drv = \"sun.jdbc.odbc.JdbcOdbcDriver\";");
    output.iprintln("  //String url = \"jdbc:odbc:dsn\";");
    output.iprintln("  //String drv = \"com.imaginary.sql.msql.MsqlDriver\";");
    output.iprintln("  //String url = \"jdbc:msql://host:port/database\";");
    // The configured driver, URL, user name and password values are inserted verbatim between
    // double quotes in the generated source, so the test program runs with whatever DbGenPro held
    // at generation time.
    output.iprintln("  String drv = \""+DbGenPro.getValue(DbGenPro.JDBC_DRIVER)+"\";");
    output.iprintln("  String url = \""+DbGenPro.getValue(DbGenPro.JDBC_URL)+"\";");
    output.iprintln( "  com.alrirex.dbgen.support.DbAccess dba = new com.alrirex.dbgen.support.DbAccess(drv, url, \""+DbGenPro.getValue(DbGenPro.JDBC_USERNAME)+"\", \""+DbGenPro.getValue(DbGenPro.JDBC_PASSWORD)+"\");" );
    output.iprintln( "  com.alrirex.dbgen.support.Driver driver = new com.alrirex.dbgen.support.Driver(dba);" );
    output.iprintln("  dba.setDebug(true); // Set to TRUE for verbose SQL inspection");
    // args[0] selects the action, and an unknown action does nothing. A call with no arguments
    // raises ArrayIndexOutOfBoundsException inside the generated try, whose catch prints it.
    output.iprintln("  if (args[0].equalsIgnoreCase(\"insert\")) {"); 
    output.iprintln("    insert(driver, args);");
    output.iprintln("  } else if (args[0].equalsIgnoreCase(\"delete\")) {");
    output.iprintln("    delete(driver, args);");
    output.iprintln("  } else if (args[0].equalsIgnoreCase(\"list\")) {");
    output.iprintln("    list(driver, args);");
    output.iprintln("  }");
    output.iprintln("} catch (Exception e) {");
    output.iprintln("  e.printStackTrace();");
    output.iprintln("}");
    output.deindent();
    output.iprintln("}");
    
    // INSERT() method
    output.iprintln("");
    output.iprintln("private static void insert(com.alrirex.dbgen.support.Driver driver, String args[])");
    output.iprintln("  throws SQLException");
    output.iprintln("{");
    // The insert action calls the all-fields constructor, so field i is read from args[i+1]; for
    // the sample Customer table, Age, the fourth field, becomes Byte.parseByte(args[4]).
    output.iprint("  "+basename+" obj = new "+basename+"(");
    
    Field f;
    for (int i=0; i<fields.size(); i++)
    {
      f= (Field)fields.elementAt(i);
      if (i>0) 
        output.print(", ");
      // String fields pass the argument through unchanged; the others are wrapped in the parse
      // expression from getStringParseMethod, for example java.sql.Date.valueOf(args[5]) for
      // DateOfBirth, the fifth Customer field.
      if (f.isStringType())
        output.print("args["+(i+1)+"]"); 
      else
        output.print(getStringParseMethod(f)+"(args["+(i+1)+"])");
    }

    output.println(");");
    output.iprintln("  driver.insert(obj);");
    output.iprintln("}");
    
    // DELETE() method

    output.iprintln("");
    output.iprintln("private static void delete(com.alrirex.dbgen.support.Driver driver, String args[])");
    output.iprintln("  throws SQLException");
    output.iprintln("{");
    // The delete action calls the key constructor, so only key fields are given arguments here.
    output.iprint("  "+basename+" obj = new "+basename+"(");
    
    // argcounter is incremented before use, so argument positions are 1-based and consecutive over
    // key fields only; with keys as the first and third fields they read args[1] and args[2].
    int argcounter=0;
    for (int i=0; i<fields.size(); i++)
    {
      f= (Field)fields.elementAt(i);
      if (!f.getIsKey())
        continue;
      if (argcounter++>0) 
        output.print(", ");
      if (f.isStringType())
        output.print("args["+argcounter+"]"); 
      else
        output.print(getStringParseMethod(f)+"(args["+argcounter+"])");
    }
    
    output.println(");");
    output.iprintln("  driver.delete(obj);");
    output.iprintln("}");

    // LIST() method
    
    output.iprintln("");
    output.iprintln("private static void list(com.alrirex.dbgen.support.Driver driver, String args[])");
    output.iprintln("  throws SQLException");
    output.iprintln("{");
    // The list action passes an empty instance to driver.query as a template, along with args[1]
    // and args[2], which the usage text calls condition and order-by. It then numbers each
    // returned record from 1.
    output.iprintln("  "+basename+" holder = new "+basename+"();");
    output.iprintln("  ResultSet rs = driver.query(holder, args[1], args[2]);");
    output.iprintln("  "+basename+" obj;");
    output.iprintln("  int i = 0;");
    output.iprintln("  while ((obj = ("+basename+") driver.getNextRecord(holder, rs)) != null) {");
    output.iprintln("    System.out.println((++i) + \".\" + obj.toString());");
    output.iprintln("  }");
    output.iprintln("}");
    output.iprintln("");
    
    output.deindent();
    output.println("}");
  }

  /**
   * Used only for the implements clause of the data class; makeMakeObjectMethod and
   * makeSetKeysFromParentMethod write the same name directly, so overriding this does not change
   * them.
   */
  protected String  getCustomDataClassName()
  {
    return "com.alrirex.dbgen.support.Data";
  }
  
  /**
   * Column types for DATABASE_ACCESS. CHAR and VARCHAR become TEXT(length), for example TEXT(30)
   * for city_name, and NUMERIC and DECIMAL become CURRENCY. The binary codes return descriptive
   * text instead of a type, and OTHER or any unlisted code gives null.
   */
  protected String getDatabaseAccessType(Field field)
  {
    switch (field.getType())
    {
      case Types.TINYINT: 	    return "BYTE";
      case Types.BIT:		        return "BIT";
      case Types.BINARY:	        return "UNSUPPORTED TYPE BINARY";
      case Types.VARBINARY:	    return "UNSUPPORTED TYPE VARBINARY";
      case Types.LONGVARBINARY:	    return "UNSUPPORTED TYPE LONGVARBINARY";
      case Types.CHAR:
      case Types.VARCHAR:	        return "TEXT("+field.getLength()+")";
      case Types.LONGVARCHAR:	    return "MEMO";
      case Types.DATE:		        return "DATETIME";
      case Types.TIME:		        return "DATETIME";
      case Types.TIMESTAMP:	    return "DATETIME";
      case Types.NUMERIC:	        return "CURRENCY";
      case Types.DECIMAL:	        return "CURRENCY";
      case Types.INTEGER:	        return "LONG";
      case Types.BIGINT:	        return "DOUBLE";
      case Types.SMALLINT:	    return "SHORT";
      case Types.FLOAT:	        return "DOUBLE";
      case Types.REAL:		        return "SINGLE";
      case Types.DOUBLE:	        return "DOUBLE";
      case Types.OTHER:			    return null;				//user-specified types (database-specific BLOB, CLOB)
    }
    return null;
  }

  /**
   * Column types for DATABASE_MSQL, which folds most codes into int, real, char(n) or text(2048).
   * Dates and times become char(21), which matches getFieldQuote formatting them with MsqlHelper
   * when msqlTrick is set.
   */
  protected String getDatabaseMsqlType(Field field)
  {
    switch (field.getType())
    {
      case Types.INTEGER: 		    // MAPPED
      case Types.TINYINT: 	        // MAPPED TO INTEGER
      case Types.BIT: 		        // MAPPED to INTEGER
      case Types.SMALLINT: 	        // MAPPED TO INTEGER
        return "int";
      case Types.LONGVARBINARY:	    // UNSUPPORTED, mapped to text(2048)
      case Types.LONGVARCHAR:	    // Mapped to text(2048)
        return "text(2048)";
      case Types.BINARY:	        // UNSUPPORTED, map to char
      case Types.VARBINARY:	        // UNSUPPORTED, map to char
      case Types.CHAR:
      case Types.VARCHAR:	        // MAPPED
        return "char("+field.getLength()+")";
      case Types.DATE:		        // MAPPED TO CHAR(21)
      case Types.TIME:		        // MAPPED TO CHAR(21)
      case Types.TIMESTAMP:	        // MAPPED TO CHAR(21)
        return "char(21)";
      case Types.BIGINT: 	        // MAPPED TO REAL
      case Types.NUMERIC: 	        // MAPPED
      case Types.DECIMAL: 	        // MAPPED
      case Types.FLOAT:             // MAPPED
      case Types.DOUBLE: 	        // MAPPED
      case Types.REAL: 		        // MAPPED 
        return "real";
      case Types.OTHER:             // Database specific
        return null;				
    }
    return null;
  }

  /**
   * Column types for DATABASE_ORACLE. NUMERIC and DECIMAL use the field length as precision
   * together with its scale, so length 10 and scale 2 give NUMBER(10, 2). NULL, OTHER and unlisted
   * codes give null.
   */
  protected String getDatabaseOracleType(Field field)
  {
    switch (field.getType())
    {
      case Types.TINYINT:		    return "NUMBER(4)";
      case Types.BIT:		        return "NUMBER(1)";
      case Types.CHAR:
        return "CHAR("+field.getLength()+")";		// MAPPED
      case Types.VARCHAR:
        return "VARCHAR2("+field.getLength()+")";		// MAPPED
      case Types.LONGVARCHAR: 	    return "LONG";
      case Types.DATE:		        return "DATE";			// MAPPED TO DATE
      case Types.TIME:		        return "DATE";
      case Types.TIMESTAMP:	        return "DATE";
      case Types.NULL: 		        return null;			// NO MAPPING
      case Types.NUMERIC:
      case Types.DECIMAL: 
        return "NUMBER("+field.getLength()+", "+field.getScale()+")";	    // PRECISION
      case Types.INTEGER: 	        return "NUMBER(12)";    // MAPPED
      case Types.BIGINT: 	        return "NUMBER(19)";    // MAPPED
      case Types.SMALLINT: 	        return "NUMBER(6)";     // MAPPED
      case Types.REAL: 		        
      case Types.DOUBLE: 	        
      case Types.FLOAT: 		    return "NUMBER"; 	    // MAPPED
      case Types.BINARY:		    return "RAW("+field.getLength()+")";		// MAPPED
      case Types.VARBINARY:	        return "RAW("+field.getLength()+")";	    // MAPPED
      case Types.LONGVARBINARY:	    return "RAW";			// MAPPED
      case Types.OTHER:		        return null;			// Database specific
    }
    return null;
  }

  /**
   * Column types for DATABASE_SQLSERVER; for every code this returns the same text as
   * getDatabaseSybaseType, and both return null for NULL and unlisted codes.
   */
  protected String getDatabaseSqlServerType(Field field)
  {
    switch (field.getType())
    {
      case Types.INTEGER: 		    return "INT";           // MAPPED
      case Types.BIGINT: 		    return "BIGINT";
      case Types.TINYINT: 	        return "TINYINT";
      case Types.BIT: 		        return "BIT";           
      case Types.CHAR: 		        return "CHAR("+field.getLength()+")";    // MAPPED
      case Types.VARCHAR: 	        return "VARCHAR("+field.getLength()+")";    // MAPPED
      case Types.LONGVARCHAR: 	    return "TEXT";          // MAPPED
      case Types.DATE: 		        return "DATETIME";      // MAPPED
      case Types.TIME: 		        return "DATETIME";      // MAPPED
      case Types.TIMESTAMP: 	    return "DATETIME";      // MAPPED
      case Types.NUMERIC: 	        return "NUMERIC("+field.getLength()+", "+field.getScale()+")";
      case Types.DECIMAL: 	        return "DECIMAL("+field.getLength()+", "+field.getScale()+")";
      case Types.FLOAT: 		    return "FLOAT";         // MAPPED
      case Types.REAL: 		        return "REAL";
      case Types.DOUBLE: 	        return "DOUBLE PRECISION";
      case Types.SMALLINT: 	        return "SMALLINT";      // MAPPED
      case Types.BINARY: 		    return "BINARY("+field.getLength()+")";     // MAPPED
      case Types.VARBINARY: 	    return "VARBINARY("+field.getLength()+")";  // MAPPED
      case Types.LONGVARBINARY: 	return "IMAGE";         // Mapped to IMAGE
    }
    return null;
  }

  /**
   * Column types for DATABASE_SYBASE; the sized types embed length and scale, so DECIMAL with
   * length 8 and scale 3 gives DECIMAL(8, 3), and unlisted codes give null.
   */
  protected String getDatabaseSybaseType(Field field)
  {
    switch (field.getType())
    {
      case Types.INTEGER: 		    return "INT";           // MAPPED
      case Types.BIGINT: 		    return "BIGINT";
      case Types.TINYINT: 	        return "TINYINT";
      case Types.BIT: 		        return "BIT";           
      case Types.CHAR: 		        return "CHAR("+field.getLength()+")";    // MAPPED
      case Types.VARCHAR: 	        return "VARCHAR("+field.getLength()+")";    // MAPPED
      case Types.LONGVARCHAR: 	    return "TEXT";          // MAPPED
      case Types.DATE: 		        return "DATETIME";      // MAPPED
      case Types.TIME: 		        return "DATETIME";      // MAPPED
      case Types.TIMESTAMP: 	    return "DATETIME";      // MAPPED
      case Types.NUMERIC: 	        return "NUMERIC("+field.getLength()+", "+field.getScale()+")";
      case Types.DECIMAL: 	        return "DECIMAL("+field.getLength()+", "+field.getScale()+")";
      case Types.FLOAT: 		    return "FLOAT";         // MAPPED
      case Types.REAL: 		        return "REAL";
      case Types.DOUBLE: 	        return "DOUBLE PRECISION";
      case Types.SMALLINT: 	        return "SMALLINT";      // MAPPED
      case Types.BINARY: 		    return "BINARY("+field.getLength()+")";     // MAPPED
      case Types.VARBINARY: 	    return "VARBINARY("+field.getLength()+")";  // MAPPED
      case Types.LONGVARBINARY: 	return "IMAGE";         // Mapped to IMAGE
      case Types.NULL: 		        return null;
    }
    return null;
  }

  /**
   * Returns Java source text, not a value: an expression that the generated class evaluates at run
   * time to render one field as a SQL literal. getInsertValues, getUpdateValues and
   * getKeyConditions all use it, so all three render each field the same way.
   */
  protected String getFieldQuote(Field field)
  {
    String	res=getFieldVariable(field);

    // Number and decimal fields are used bare and are turned into text by string concatenation in
    // the generated code. Booleans become 1 or 0, as in (_Male ? 1 : 0). Everything in the final
    // branch, byte arrays included, is run through StringHelper.escape at run time and put in
    // single quotes.
    if (field.isNumberType() || field.isDecimalType())
      return res;
    else if (field.isBooleanType())
      return "("+res+" ? 1 : 0)";
    else if (field.isDateType())
    {
      // With msqlTrick set, the value first goes through the MsqlHelper formatter for its JDBC
      // type; TIMESTAMP and any other date kind use formatTimestamp. Other dialects put the value
      // directly inside single quotes.
      if (this.msqlTrick)
      {
        if (field.getType()==Types.DATE)
          res="com.alrirex.dbgen.support.MsqlHelper.formatDate("+res+")";
        else if (field.getType()==Types.TIME)
          res="com.alrirex.dbgen.support.MsqlHelper.formatTime("+res+")";
        else
          res="com.alrirex.dbgen.support.MsqlHelper.formatTimestamp("+res+")";
      }
      return "\"'\" + "+res+" + \"'\"";
    }
    else
      return "\"'\" + com.alrirex.dbgen.support.StringHelper.escape("+res+") + \"'\"";
  }

  /**
   * Every generated member that holds a column uses this name, so the field, the constructor
   * parameters, the accessors, clear and toString all agree; zip_code becomes _zip_code.
   */
  protected String getFieldVariable(Field field)
  {
    return "_"+field.getName();
  }

  /**
   * Turns a Java type and an expression into an Object-valued expression for the generated
   * firePropertyChange call. Qualified class names, String and byte[] are already objects and pass
   * unchanged. int is spelled out because its wrapper is Integer; other type names rely on
   * Output.capIt to produce the wrapper name.
   */
  protected String getJavaNewExpr(String jtype, String expr)
  {
    if ((jtype.indexOf(".") >= 0) || jtype.equals("String") || jtype.equals("byte[]"))
      return expr;
    else if (jtype.equals("int"))
      return "new Integer("+expr+")";
    else
      return "new "+Output.capIt(jtype)+"("+expr+")";

  }

  /**
   * Java type text for generated fields, constructor parameters and accessors. NUMERIC and DECIMAL
   * share BigDecimal and FLOAT and DOUBLE share double; an unlisted code puts ** UNKNOWN ** into
   * the generated source.
   */
  protected String getJavaType(Field field)
  {
    switch (field.getType())
    {
      case Types.TINYINT: return "byte";
      case Types.INTEGER: return "int";
      case Types.BIGINT:	return "long";
      case Types.BIT:		return "boolean";
      case Types.BINARY:	return "byte[]";
      case Types.VARBINARY:	return "byte[]";
      case Types.LONGVARBINARY: return "byte[]";
      case Types.LONGVARCHAR:
      case Types.CHAR:
      case Types.VARCHAR:	return "String";
      case Types.DATE:		return "java.sql.Date";
      case Types.TIME:		return "java.sql.Time";
      case Types.TIMESTAMP:	return "java.sql.Timestamp";
      case Types.NUMERIC:
      case Types.DECIMAL:	return "java.math.BigDecimal";
      case Types.REAL:		return "float";
      case Types.FLOAT:		
      case Types.DOUBLE:	return "double";
      case Types.SMALLINT:	return "short";
      case Types.OTHER:		return "Object";
    }
    return "** UNKNOWN **";
  }
  
  /**
   * Derives the ResultSet getter from the Java type. byte[] is special-cased to getBytes, a
   * package prefix is cut at the last dot, and the first letter is upper-cased: java.sql.Timestamp
   * gives getTimestamp, java.math.BigDecimal gives getBigDecimal and int gives getInt.
   */
  protected String getJdbcGetMethod(Field field)
  {
    String res=getJavaType(field);

    if (res.equals("byte[]")) 
      return "getBytes";

    int idx=res.lastIndexOf(".");
    if (idx>0) 
      res=res.substring(idx+1,res.length());
    res= "get"+res.toUpperCase().charAt(0)+res.substring(1,res.length());
    return res;
  }  

  /**
   * A non-blank table package takes precedence. Otherwise the project default is returned, which
   * may itself be null or blank, and every caller treats both cases as the default package.
   */
  protected String getPackageName(Project project, Table table)
  {
    String res=project.getDefaultPackageName();
    String pkg=table.getPackageName();
    if (pkg!=null && !StringHelper.isBlank(pkg)) 
      res=pkg;
    return res;
  }
    
  /**
   * Column type text for generateCreateScript. Code 0 builds a generic name from FieldTypes and
   * appends the length and scale the type takes, so length 10 and scale 2 give NAME(10,2) with no
   * space. The DATABASE_* codes delegate to their dialect method, and a null result there becomes
   * the text null when concatenated into the script. Any other code gives UNKNOWN TYPE.
   */
  public String getSQLType(Field field, int dbtype)
  {
    switch (dbtype) 
    {
      case 0:
      {
        int ft=field.getType();
        String res = FieldTypes.id2string(ft);
        boolean hasLength = FieldTypes.getHasLength(ft);
        boolean hasScale = FieldTypes.getHasScale(ft);

        if ((hasLength) && (hasScale))
        {
          res = res + "(" + field.getLength() + "," + field.getScale()+ ")";
        } 
        else if (hasLength)
        {
          res = res+ "(" + field.getLength() + ")";
        } 
        else if (hasScale)
        {
          res = res + "(" + field.getScale()+ ")";
        }
        return res;
      }  
      case DATABASE_ORACLE: return getDatabaseOracleType(field);
      case DATABASE_SYBASE: return getDatabaseSybaseType(field);
      case DATABASE_MSQL: return getDatabaseMsqlType(field);
      case DATABASE_ACCESS: return getDatabaseAccessType(field);
      case DATABASE_SQLSERVER: return getDatabaseSqlServerType(field);
    }
    
    return "UNKNOWN TYPE";
  }
  
  /**
   * Names the expression the generated test program puts around a command-line string, to which
   * the caller appends (args[n]). BIT compares the text with true, so any other text gives false.
   * Both callers use this only for non-string fields; codes without a case yield ** UNKNOWN **.
   */
  protected String getStringParseMethod(Field field)
  {
    switch (field.getType())
    {
      case Types.TINYINT: return "Byte.parseByte";
      case Types.INTEGER: return "Integer.parseInt";
      case Types.BIGINT:	return "Long.parseLong";
      case Types.BIT:		return "\"true\".equals";
      case Types.DATE:		return "java.sql.Date.valueOf";
      case Types.TIME:		return "java.sql.Time.valueOf";
      case Types.TIMESTAMP:	return "java.sql.Timestamp.valueOf";
      case Types.NUMERIC:
      case Types.DECIMAL:	return "new java.math.BigDecimal";
      case Types.FLOAT:
      case Types.DOUBLE:	return "com.alrirex.dbgen.support.Parsing.parseDouble";
      case Types.REAL:		return "com.alrirex.dbgen.support.Parsing.parseFloat";
      case Types.SMALLINT:	return "Short.parseShort";
    }
    
    return "** UNKNOWN **";
  }
  
  /**
   * The five dialect codes paired with display names in code order, each as a Map of code and
   * name; code 0, which getSQLType also accepts, is not listed.
   */
  public static Vector getSupportedDatabases()
  {
    Vector	v= new Vector();
    
    v.addElement( new Map(DATABASE_ORACLE,"Oracle"));
    v.addElement( new Map(DATABASE_SYBASE,"Sybase"));
    v.addElement( new Map(DATABASE_MSQL,"mSQL"));
    v.addElement( new Map(DATABASE_ACCESS,"Microsoft Access"));
    v.addElement( new Map(DATABASE_SQLSERVER,"Microsoft SQL Sever"));
    
    return v;
  }  

  // ---- Common methods for generating individual pieces ---- 
  protected void makeClearMethod(Table table)
  {
    output.println();
    output.comment(true, "Clear the "+table.getClassName()+" object.");
    output.iprintln("public void clear()");
    output.iprintln("{");
    output.indent();

    // The generated clear() resets each field in order: number types to 0, booleans to false and
    // all others to null.
    Vector fields=table.getFields();
    for (int i=0; i<fields.size(); i++)
    {
      Field field= (Field)fields.elementAt(i);
      String var=getFieldVariable(field);

      output.iprint(var+" = ");

      if (field.isNumberType())
        output.println("0;");
      else if (field.isBooleanType())
        output.println("false;");
      else
        output.println("null;");
    }

    output.deindent();
    output.iprintln( "}" );
  }
    
  /**
   * Emits a public constructor with one parameter per field in vector order. The parameters share
   * the field names, so the body assigns through this.; an empty vector gives a no-argument
   * constructor.
   */
  protected void makeConstructorHelper(String comment, String classname, Vector fields)
  {
    output.iprintln("");
    output.comment( true,  comment);
    output.iprint("public "+classname+"(");
    int i, count=0;
    for (i=0; i<fields.size(); i++)
    {
      Field field= (Field)fields.elementAt(i);
      String jtype=getJavaType(field);
      String var=getFieldVariable(field);

      if (count>0) 
        output.print(", ");
      output.print(jtype+" "+var);
      count++;
    }
    output.println(")");
    output.iprintln("{");
    output.indent();
    
    for (i=0; i<fields.size(); i++)
    {
      Field field= (Field)fields.elementAt(i);
      String var=getFieldVariable(field);

      output.iprintln("this."+var+" = "+var+";");
    }
    
    output.deindent();
    output.iprintln("}");
  }
    
  protected void makeConstructors(Table table)
  {
    String classname=table.getClassName();

    output.iprintln("");
    output.comment(true, "Default Constructor");
    output.iprintln("public "+classname+"()");
    output.iprintln("{");
    output.iprintln("}");

    // The key constructor is always emitted. When both lists have the same size, as when every
    // field is a key, it already takes every field, and a second constructor with the same
    // parameters is not emitted.
    Vector  v1= table.getKeyFields();
    Vector  v2= table.getFields();
    
    this.makeConstructorHelper("Key Constructor", classname, v1);
    if (v1.size()!=v2.size())
      this.makeConstructorHelper("Normal Constructor", classname, v2);
  }
  
  /**
   * Empty hook that generateDataClass calls last inside the class body; a subclass overrides it to
   * add members.
   */
  public void makeCustomMethods(Table table) 
  {
  }

  /**
   * Declares one private field per column with its getJavaType type, then the
   * PropertyChangeSupport used by the listener methods. That support field is transient, so it is
   * not serialized and is null after deserialization; this is why makePropertyChangeMethods emits
   * null checks.
   */
  protected void makeFieldDefinitions(Table table)
  {
    output.comment(false, "Table Fields");

    Vector fields=table.getFields();
    for (int i=0; i<fields.size(); i++)
    {
      Field field= (Field)fields.elementAt(i);
      String jtype=getJavaType(field);
      String var=getFieldVariable(field);

      output.iprintln("private "+jtype+" "+var+";");
    }
      
    output.iprintln("protected transient java.beans.PropertyChangeSupport propertyChange = new java.beans.PropertyChangeSupport(this);");
  }
  
  /**
   * The generated getInsertValues() joins the rendered field values with commas in getFields
   * order, the same order generateCreateScript uses for the columns; two fields give return q1 +
   * "," + q2;.
   */
  protected void makeGetInsertValuesMethod(Table table)
  {
    int	  i;
    
    output.println();
    output.comment(true, "Get the INSERT values clause.");
    output.iprintln("public String getInsertValues()");
    output.iprintln("{");
    output.indent();
    
    output.iprint("return ");
    Vector fields=table.getFields();
  
    for (i=0; i<fields.size(); i++) 
    {
      Field f= (Field)fields.elementAt(i);
      String s= getFieldQuote(f);
      
      if (i>0) 
        output.print( " + \",\" + ");
      output.print(s);
    }   
      
    output.println(";");
    output.deindent();
    output.iprintln("}");
    
  }
  
  /**
   * The generated getKeyConditions() joins one name = literal term per key field with AND, for
   * example SSN = 'value' for Customer.
   */
  protected void	makeGetKeyConditionsMethod(Table table)
  {
    int	i;
    
    output.println();
    output.comment(true,"Get the SQL condition for key fields.");
    output.iprintln("public String getKeyConditions()");
    output.iprintln("{");
    output.indent();
    
    output.iprint("return ");
    Vector fields=table.getKeyFields();
    for (i=0; i<fields.size(); i++) 
    { 
      Field f=(Field)fields.elementAt(i);
      String s= getFieldQuote(f);
      if (i>0) 
        output.print( " + \" AND \" + ");
      output.print("\""+f.getName()+" = \" + "+s);
    }
    output.println(";");
    
    output.deindent();
    output.iprintln("}");
  }

  /**
   * Emits a getter and a setter for each field, named get or set plus Output.capIt of the column
   * name. The setter assigns the parameter to the field through this. and fires a property change
   * named after the column, with the oldValue local and the parameter both boxed by
   * getJavaNewExpr, because firePropertyChange takes Objects.
   */
  protected void makeGetSetMethods(Table table)
  {
    Vector fields=table.getFields();
  
    for (int i=0; i<fields.size(); i++)
    {
      Field field= (Field)fields.elementAt(i);

      String jtype=getJavaType(field);
      String var=getFieldVariable(field);
      String propertyName=field.getName();
      String methodName=Output.capIt(propertyName);

      // Get method for the property.
      output.println();
      output.comment(true, "Get the "+propertyName+" property ("+jtype+") value.");
      output.iprintln("public "+jtype+" get"+methodName+"()");
      output.iprintln("{");
      output.indent();
      output.iprintln("return "+var+";");
      output.deindent();
      output.iprintln("}");
      
      // Set method for the property 
      output.println();
      output.comment(true, "Set the "+propertyName+" property ("+jtype+") value.");
      output.iprintln("public void set"+methodName+"("+jtype+" "+var+")");
      output.iprintln("{");
      output.indent();
      output.iprintln("/* Get the old property value for fire property change event. */");
      output.iprintln(jtype+" oldValue = "+var+";");
      output.iprintln("/* Set the "+propertyName+" property (attribute) to the new value. */");
      output.iprintln("this."+var+" = "+var+";");

      output.iprintln("/* Fire (signal/notify) the "+propertyName+" property change event. */");
      output.iprintln("firePropertyChange(\""+propertyName+"\", "+this.getJavaNewExpr(jtype, "oldValue")+", "+this.getJavaNewExpr(jtype,var)+");");
      output.deindent();
      output.iprintln("}");
    }
  }
  
  /**
   * The generated getTableName() returns the table name as a string literal.
   */
  protected String	makeGetTableNameMethod(Table table)
  {
    output.println();
    output.comment(true, "Get the table name.");
    output.iprintln("public String getTableName()");
    output.iprintln("{");
    output.indent();
    output.iprintln("return \""+table.getTableName()+"\";");
    output.deindent();
    output.iprintln("}");
    
    return null;
  }
  
  /**
   * The generated getUpdateValues() joins name = literal pairs for every field, key fields
   * included, with commas in getFields order.
   */
  protected void	makeGetUpdateValuesMethod(Table table)
  {
    int	  i;
    
    output.println();
    output.comment(true, "Get the UPDATE set clause.");
    output.iprintln("public String getUpdateValues()");
    output.iprintln("{");
    output.indent();
    
    output.iprint("return ");
    Vector fields=table.getFields();
  
    for (i=0; i<fields.size(); i++) 
    {
      Field f= (Field)fields.elementAt(i);
      String s= getFieldQuote(f);
      
      if (i>0) 
        output.print( " + \",\" + ");
      output.print("\""+f.getName()+"\" + \" = \" + "+s);
    }   
      
    output.println(";");
    output.deindent();
    output.iprintln("}");
  }  
    
  /**
   * The leading comment of the data class holds the class and table names, a usage disclaimer, the
   * generator NAME and the date from Util.getDateString, with NL between the parts.
   */
  protected void	makeHeader(Table table)
  {
    output.comment(true,"Class "+table.getClassName()+".java - for table <" +table.getTableName()+">"+NL+NL
                    + "THIS PROGRAM IS PROVIDED AS-IS WITHOUT WARRANTY OF ANY KIND. "
	            + "SAMPLE VENDOR LTD. DISCLAIMS ALL WARRANTIES EXPRESSED "
	            + "OR IMPLIED FOR THIS PROGRAM. "
	            + "SAMPLE VENDOR SHALL NOT BE LIABLE FOR ANY OUTCOMES CAUSED BY THE "
	            + "USE OR MISUSE OF THIS PRODUCT. "
	            + "YOU MAY FREELY USE AND DISTRIBUTE THE GENERATED JAVA SOURCE "
	            + "FROM THIS PROGRAM ROYALTY FREE. "+NL+NL
	            + "Generated by: "+NAME+NL
	            + "Generated on: "+Util.getDateString()+NL+NL
	            + "Please visit our web site at "
	            + "http://www.vendor.example/dbgen/.");
  }
  
  /**
   * A package statement is written only for a non-blank package, followed by a fixed set of
   * wildcard imports.
   */
  protected void	makeImport(Project project, Table table)
  {
    String packagename=getPackageName(project, table);
    if (packagename!=null && !StringHelper.isBlank(packagename))
    {
      output.println();
      output.println("package "+packagename+";");
    }
    output.println();
    
    output.println("import java.sql.*;");
    output.println("import java.util.*;");
    output.println("import java.net.*;");
    output.println("import java.io.*;");
    
    output.println("import com.alrirex.dbgen.support.*;");
  }

  /**
   * The generated makeObject(ResultSet) calls the full constructor with columns read by 1-based
   * position i+1 in getFields order, so the query producing the row must select columns in that
   * order. DateOfBirth, the fifth Customer field, is read with rs.getDate(5). Decimal fields pass
   * their scale as a second argument.
   */
  protected void makeMakeObjectMethod(Table table)
  {
    output.println();
    output.comment(true, "Make a new "+table.getClassName()+" object."+NL
    		           +"@exception SQLException When a SQL Exception occurred.");
    output.iprintln("public com.alrirex.dbgen.support.Data makeObject(ResultSet rs)");
    output.iprintln("  throws SQLException");
    output.iprintln("{");
    output.indent();
    output.iprint("return new "+table.getClassName()+"(");
    Vector fields=table.getFields();
    for (int i=0; i<fields.size(); i++)
    {
      Field field=(Field)fields.elementAt(i);
      if (i>0) 
        output.print(", ");
      if (field.isDecimalType())
        output.print("rs."+getJdbcGetMethod(field)+"("+(i+1)+", "+field.getScale()+")");
      else
        output.print("rs."+getJdbcGetMethod(field)+"("+(i+1)+")");
    }
    output.println(");");
    output.deindent();
    output.iprintln("}");
  }
   
  /**
   * The add, remove and fire methods all delegate to the propertyChange field and recreate it when
   * it is null, as it is after the transient field is deserialized.
   */
  protected void makePropertyChangeMethods()
  {
    // Listener registration (add methods)
    output.println();
    output.comment(true, "Add a property change listener");
    output.iprintln("public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener)");
    output.iprintln("{");
    output.indent();
    output.iprintln("if (propertyChange == null)");
    output.iprintln("\tpropertyChange = new java.beans.PropertyChangeSupport(this);");
    output.iprintln("propertyChange.addPropertyChangeListener(listener);");
    output.deindent();
    output.iprintln("}");
    output.println();

    // Listener unregistration (remove methods)
    output.comment(true,"Remove a property change listener");
    output.iprintln("public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener)");
    output.iprintln("{");
    output.indent();
    output.iprintln("if (propertyChange == null)");
    output.iprintln("\tpropertyChange = new java.beans.PropertyChangeSupport(this);");
    output.iprintln("propertyChange.removePropertyChangeListener(listener);");
    output.deindent();
    output.iprintln("}");
    output.println();

    // Method (public) for property changes notification
    output.comment(true,"Fire a property change event.");
    output.iprintln("public void firePropertyChange(String propertyName, Object oldValue, Object newValue)");
    output.iprintln("{");
    output.indent();
    output.iprintln("if (propertyChange == null)");
    output.iprintln("\tpropertyChange = new java.beans.PropertyChangeSupport(this);");
    output.iprintln("propertyChange.firePropertyChange(propertyName, oldValue, newValue);");
    output.deindent();
    output.iprintln("}");
  }
  
  /**
   * Emits setKeysFromParent with one instanceof block for each relation returned by
   * project.getParentRelations(table). Each key map entry is a String pair: element 0 is read from
   * the parent through its getter and element 1 is set on this object through its setter, both
   * names built with Output.capIt. With no relations the body stays empty.
   */
  protected void	makeSetKeysFromParentMethod(Project project, Table table)
  {
    output.println();
    output.comment(true, "Set the key fields from a parent class.");
    output.iprintln("public void setKeysFromParent(com.alrirex.dbgen.support.Data parent)");
    output.iprintln("{");
    output.indent();
    Vector	vec=project.getParentRelations(table);
    for (int i=0; i<vec.size(); i++)
    {
      Relation	r=(Relation)vec.elementAt(i);
      Vector	keys=r.getKeyMap();
      String	parent=r.getParent().getClassName();
      
      output.iprintln("if (parent instanceof "+parent+") {");
      for (int j=0; j<keys.size(); j++)
      {
        String[] s=(String[])keys.elementAt(j);
        output.iprintln("  set"+Output.capIt(s[1])+"(((" +parent+")parent).get"+Output.capIt(s[0])+"());");
      }
      output.iprintln("}");
    }
      output.deindent();
      output.iprintln("}");
  }
    
  /**
   * The generated toString() returns the field values separated by spaces inside #( and ), as in
   * #(a b c) for three fields.
   */
  protected void makeToStringMethod(Table table)
  {
    output.println();
    output.comment(true, "Return a printable representation of the "+table.getClassName()+" object.");
    output.iprintln("public String toString()");
    output.iprintln("{");
    output.indent();
    output.iprint("return \"#(\" + ");
    Vector fields=table.getFields();
  
    for (int i=0; i<fields.size(); i++)
    {
      Field field= (Field)fields.elementAt(i);
      String var=getFieldVariable(field);

      if (i>0) 
        output.print( " + \" \" + ");
      output.print(var);
    }
    
    output.println( " + \")\";");
    output.deindent();
    output.iprintln("}");
  }

  /**
   * Must run before each generator: it points both the stored writer, which flushWriter later
   * closes, and the shared Output at the new file.
   */
  public void setWriter(PrintWriter writer)
  {
    this.writer=writer;
    this.output.setWriter(writer);
  }

  /**
   * Example driver: it builds the sample Zip and Customer tables, a relation between them and a
   * project with a fixed output directory and package, then generates all three artifacts for both
   * tables. Both generate calls share one try, so an IOException on the first table means the
   * second is never generated.
   */
  public static void test(String[] args)
  {
    DbGen gen= new DbGen();
    Table     zips;
    
    zips= new Table();
    zips.setClassName("Zip");
    zips.setTableName("Zip");
    zips.addField(new Field(true, "zip_code", Types.VARCHAR, 10, 0));
    zips.addField(new Field(false, "state_code", Types.CHAR, 2, 0));
    zips.addField(new Field(false, "city_name", Types.VARCHAR, 30, 0));
    zips.addField(new Field(false, "county_name", Types.VARCHAR, 30, 0));
    zips.addField(new Field(false, "county_code", Types.VARCHAR, 4, 0));
    
    Table customers=new Table();
    customers.setClassName("Customer");
    customers.setTableName("Customer");
    customers.addField(new Field(true, "SSN", Types.CHAR, 9, 0));
    customers.addField(new Field(false, "FirstName", Types.VARCHAR, 20, 0));
    customers.addField(new Field(false, "LastName", Types.VARCHAR, 20, 0));
    customers.addField(new Field(false, "Age", Types.TINYINT, 0, 0));
    customers.addField(new Field(false, "DateOfBirth", Types.DATE, 0, 0));
    customers.addField(new Field(false, "RegisterTimestamp", Types.TIMESTAMP, 0, 0));
    customers.addField(new Field(false, "Male", Types.BIT, 0, 0));
    customers.addField(new Field(false, "Zip", Types.VARCHAR, 10, 0));
    
    Relation	customer_child=new Relation(customers, zips);
    customer_child.addKeyMap("Zip","zip_code");
    Project project=new Project();
    project.setOutputDirectory("d:\\tmp");
    project.setDefaultPackageName("com.alrirex.test");
    project.addRelation(customer_child);
    
    Hashtable properties=new Hashtable();
    properties.put(GENERATE_CREATE_SCRIPT, new Boolean(true));
    properties.put(GENERATE_DATA_CLASS, new Boolean(true));
    properties.put(GENERATE_TEST_CLASS, new Boolean(true));
    // DATABASE_MSQL makes the scripts omit the primary key constraint and makes the data classes
    // format dates with MsqlHelper.
    properties.put(DATABASE_TYPE, new Integer(DATABASE_MSQL));

    try
    {
      gen.generate(project, zips, properties);
      gen.generate(project, customers, properties);
    }
    catch (IOException ioex) 
    {
      ioex.printStackTrace();
    }
  }
}
