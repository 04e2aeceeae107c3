package hec.metvue.base.tin.util;

import hec.metvue.util.interfaces.tin.ITINProvider;

import java.util.Objects;

/**
 * This class is used to associate a provider with its individual provider data
 * save object information, i.e., the provider may save multiple outputs for
 * differnt data types.
 */
public class TinSaveObject<T> implements Comparable<TinSaveObject<T>>
{
   /**
    * Equality, hashing and ordering use only the object type and the provider; settings and
    * description are ignored.
    */
   public final Object _objectTypeToWrite;
   public final ITINProvider _provider;
   public final T _providerWriteSettings;
   public final String _description;

   public TinSaveObject(ITINProvider provider, T providerWriteSettings, Object objectTypeToWrite, String description)
   {
      _provider = provider;
      _providerWriteSettings = providerWriteSettings;
      _objectTypeToWrite = objectTypeToWrite;
      _description = description;
   }

   @Override
   public String toString()
   {
      // Both fields are dereferenced, so a null provider or object type fails here and in
      // compareTo.
      return _provider.getProviderName() + " : " + _objectTypeToWrite.toString();
   }

   @Override
   public int hashCode()
   {
      int hash = 5;
      // hashCode matches equals by using the same two fields; Objects.hashCode treats null as 0.
      hash = 83 * hash + Objects.hashCode(_objectTypeToWrite);
      hash = 83 * hash + Objects.hashCode(_provider);
      return hash;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (obj == null)
      {
         return false;
      }
      // Exact class match, so a subclass never equals its base class.
      if (getClass() != obj.getClass())
      {
         return false;
      }
      final TinSaveObject<T> other = (TinSaveObject<T>) obj;
      if (!Objects.equals(this._objectTypeToWrite, other._objectTypeToWrite))
      {
         return false;
      }
      return Objects.equals(this._provider, other._provider);
   }

   /**
    * Compare provider first and object next
    *
    * @param other to compare us to
    * @return integer value representing sort order
    */
   @Override
   public int compareTo(TinSaveObject<T> other)
   {
      // Ordering uses provider names while equals uses provider equality, so two providers with
      // the same name and the same type may sort as equal yet not be equal.
      int c = this._provider.getProviderName().compareTo(other._provider.getProviderName());
      if (c != 0)
         return c;
      // The type comparison ignores case, so types differing only in case compare as 0 despite
      // being unequal.
      return this._objectTypeToWrite.toString().compareToIgnoreCase(other._objectTypeToWrite.toString());
   }
}
