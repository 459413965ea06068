/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	void setScale(float pScale);

	void attachChild(IEntity pEntity);
}
