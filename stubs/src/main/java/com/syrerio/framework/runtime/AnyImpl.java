// Stand-in for the management framework's runtime: its implementation of org.omg.CORBA.Any, kept in memory.
package com.syrerio.framework.runtime;

import java.io.Serializable;
import java.math.BigDecimal;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * An Any that keeps the inserted value as an object with its TypeCode (which may be null) and
 * gives it back on extraction; extracting another kind of value than the one inserted throws
 * BAD_OPERATION. A Helper inserts a record with insert_Value(record) and extracts it with
 * extract_Value(). There is no marshalling: the stream methods are not supported.
 */
public class AnyImpl extends Any
{
	private Object ivValue = null;
	private TypeCode ivType = null;

	public AnyImpl()
	{
	}

	/**
	 * Every insert except insert_Streamable and the two-argument ones keeps the current ivType
	 * (null on a new Any). A CORBA Any instead sets the TypeCode of the kind inserted.
	 */
	private void set(Object value, TypeCode type)
	{
		ivValue = value;
		ivType = type;
	}

	/**
	 * Only the Java class is checked, so ushort and short, ulong and long, wchar and char, and
	 * wstring and string each extract the other's values, and extract_Value also takes a String; a
	 * CORBA Any throws BAD_OPERATION when the TypeCodes differ.
	 */
	private Object get(Class kind)
	{
		if (!kind.isInstance(ivValue))
		{
			throw new BAD_OPERATION("the Any does not hold a " + kind.getName());
		}
		return ivValue;
	}

	public boolean equal(Any a)
	{
		if (!(a instanceof AnyImpl))
		{
			return false;
		}
		AnyImpl other = (AnyImpl) a;
		return (ivValue == null ? other.ivValue == null : ivValue.equals(other.ivValue))
				&& (ivType == null ? other.ivType == null : ivType.equal(other.ivType));
	}

	public TypeCode type()
	{
		return ivType;
	}

	public void type(TypeCode t)
	{
		ivType = t;
	}

	public void read_value(InputStream is, TypeCode t)
	{
		throw new NO_IMPLEMENT();
	}

	public void write_value(OutputStream os)
	{
		throw new NO_IMPLEMENT();
	}

	public OutputStream create_output_stream()
	{
		throw new NO_IMPLEMENT();
	}

	public InputStream create_input_stream()
	{
		throw new NO_IMPLEMENT();
	}

	public short extract_short()
	{
		return ((Short) get(Short.class)).shortValue();
	}

	public void insert_short(short s)
	{
		set(Short.valueOf(s), ivType);
	}

	public int extract_long()
	{
		return ((Integer) get(Integer.class)).intValue();
	}

	public void insert_long(int l)
	{
		set(Integer.valueOf(l), ivType);
	}

	public long extract_longlong()
	{
		return ((Long) get(Long.class)).longValue();
	}

	public void insert_longlong(long l)
	{
		set(Long.valueOf(l), ivType);
	}

	public short extract_ushort()
	{
		return extract_short();
	}

	public void insert_ushort(short s)
	{
		insert_short(s);
	}

	public int extract_ulong()
	{
		return extract_long();
	}

	public void insert_ulong(int l)
	{
		insert_long(l);
	}

	public long extract_ulonglong()
	{
		return extract_longlong();
	}

	public void insert_ulonglong(long l)
	{
		insert_longlong(l);
	}

	public float extract_float()
	{
		return ((Float) get(Float.class)).floatValue();
	}

	public void insert_float(float f)
	{
		set(Float.valueOf(f), ivType);
	}

	public double extract_double()
	{
		return ((Double) get(Double.class)).doubleValue();
	}

	public void insert_double(double d)
	{
		set(Double.valueOf(d), ivType);
	}

	public boolean extract_boolean()
	{
		return ((Boolean) get(Boolean.class)).booleanValue();
	}

	public void insert_boolean(boolean b)
	{
		set(Boolean.valueOf(b), ivType);
	}

	public char extract_char()
	{
		return ((Character) get(Character.class)).charValue();
	}

	public void insert_char(char c)
	{
		set(Character.valueOf(c), ivType);
	}

	public char extract_wchar()
	{
		return extract_char();
	}

	public void insert_wchar(char c)
	{
		insert_char(c);
	}

	public byte extract_octet()
	{
		return ((Byte) get(Byte.class)).byteValue();
	}

	public void insert_octet(byte b)
	{
		set(Byte.valueOf(b), ivType);
	}

	public Any extract_any()
	{
		return (Any) get(Any.class);
	}

	public void insert_any(Any a)
	{
		set(a, ivType);
	}

	public org.omg.CORBA.Object extract_Object()
	{
		return (org.omg.CORBA.Object) get(org.omg.CORBA.Object.class);
	}

	public void insert_Object(org.omg.CORBA.Object o)
	{
		set(o, ivType);
	}

	public void insert_Object(org.omg.CORBA.Object o, TypeCode t)
	{
		set(o, t);
	}

	public Serializable extract_Value()
	{
		return (Serializable) get(Serializable.class);
	}

	public void insert_Value(Serializable v)
	{
		set(v, ivType);
	}

	public void insert_Value(Serializable v, TypeCode t)
	{
		set(v, t);
	}

	public String extract_string()
	{
		return (String) get(String.class);
	}

	public void insert_string(String s)
	{
		set(s, ivType);
	}

	public String extract_wstring()
	{
		return extract_string();
	}

	public void insert_wstring(String s)
	{
		insert_string(s);
	}

	public TypeCode extract_TypeCode()
	{
		return (TypeCode) get(TypeCode.class);
	}

	public void insert_TypeCode(TypeCode t)
	{
		set(t, ivType);
	}

	public Streamable extract_Streamable()
	{
		return (Streamable) get(Streamable.class);
	}

	public void insert_Streamable(Streamable s)
	{
		set(s, s._type());
	}

	public BigDecimal extract_fixed()
	{
		return (BigDecimal) get(BigDecimal.class);
	}

	public void insert_fixed(BigDecimal value)
	{
		set(value, ivType);
	}

	public void insert_fixed(BigDecimal value, TypeCode type)
	{
		set(value, type);
	}
}
