/*
 * Immutable record of a user category entry: id, country code, title and creation time.
 */
package unnamed;

public final class UserCategoryItem
{
	public final long id;
	public final String countryCode;
	public final String title;
	public final long createdAt;

	public UserCategoryItem(long id, long createdAt, String countryCode, String title)
	{
		this.id = id;
		this.countryCode = countryCode;
		this.title = title;
		this.createdAt = createdAt;
	}

	public final String getTitle()
	{
		return this.title;
	}

	public final String resolveCountry()
	{
		// Ignores countryCode; the value comes only from id through CategoryKeys.userCategoryKey.
		return CategoryKeys.userCategoryKey(this.id);
	}

	@Override
	public final String toString()
	{
		// The title is left out of this text, while id, countryCode and createdAt are included.
		return EntityBuilders.builderWithLong(id, "UserCategoryItem(id=", ", countryCode=", countryCode).append(", createdAt=").append(createdAt).append(")").toString();
	}
}
