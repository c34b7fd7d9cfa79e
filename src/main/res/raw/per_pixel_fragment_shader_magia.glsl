// Textured, lit from the viewer: faces turned to the camera keep their full colour, faces seen
// edge-on keep 40 percent of it.
precision mediump float;

uniform sampler2D u_Texture;

varying vec3 v_Normal;
varying vec2 v_TexCoordinate;

void main()
{
	float luz = 0.4 + 0.6 * abs(normalize(v_Normal).z);
	vec4 color = texture2D(u_Texture, v_TexCoordinate);
	gl_FragColor = vec4(color.rgb * luz, color.a);
}
